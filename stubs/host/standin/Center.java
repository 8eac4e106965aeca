/*
 * Part of the backend stand-in (see BackendServer): policies, insured persons and the information pages.
 */
package standin;

class Center {

    static void register(final BackendServer server) {
    }
}
