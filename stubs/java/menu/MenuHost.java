// Stand-in for the menu builder that hosts a NavigationView's items.
package menu;

public class MenuHost {
}
