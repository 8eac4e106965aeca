/*
 * Part of the backend stand-in (see BackendServer): the messages of each account and today's headline.
 */
package standin;

class Messages {

    static void register(final BackendServer server) {
    }
}
