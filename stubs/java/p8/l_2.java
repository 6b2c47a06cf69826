// Stands in for the Firebase user type.
package p8;

public abstract class l_2 {
}
