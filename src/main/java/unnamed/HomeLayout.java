/*
 * How the home screen shows the user's sections: a table of contents or a carousel.
 */
package unnamed;

public enum HomeLayout {
    TOC,
    HOME_CAROUSEL
}
