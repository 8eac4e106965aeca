/*
 * Part of the backend stand-in (see BackendServer): the product page, agents, sharing, questions and the purchase.
 */
package standin;

class Insure {

    static void register(final BackendServer server) {
    }
}
