/*
 * Part of the backend stand-in (see BackendServer): the products page, banners and headlines,
 * and the app's update.
 */
package standin;

class Home {

    static void register(final BackendServer server) {
    }
}
