/*
 * The two ways a page opens: inside the host, or as its own screen.
 */
package pl.ixdavia.my;

interface PageAction {

    void showPage(MyAllegroHost page);

    void launch(MyAllegroHost page);
}
