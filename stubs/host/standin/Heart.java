/*
 * Part of the backend stand-in (see BackendServer): the monitor service status and the pregnant person.
 */
package standin;

class Heart {

    static void register(final BackendServer server) {
    }
}
