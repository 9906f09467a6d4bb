package event;

/**
 * Asks the tab at tabIndex to refresh.
 */
public class TabRefreshEvent {
    private final int tabIndex;

    public TabRefreshEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
