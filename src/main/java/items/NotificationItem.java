/*
 * Plain holder of one notification row from NotificationLoadTask, with all four fields fixed at
 * construction.
 */
package items;

public class NotificationItem {

    public final String id, title, note, date;

    public NotificationItem(String id, String title, String note, String date) {
        this.id = id;
        this.title = title;
        this.note = note;
        this.date = date;
    }
}
