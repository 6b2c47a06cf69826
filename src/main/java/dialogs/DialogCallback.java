package dialogs;

/** Marks the owner of a dialog that DialogClickListener dismisses */
public interface DialogCallback {
}
