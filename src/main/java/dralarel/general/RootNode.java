package dralarel.general;

/** The application's settings root, as the controller sees it. */
public interface RootNode {
}
