/*
 * Part of the backend stand-in (see BackendServer): accounts, codes, login, register and password change.
 */
package standin;

class Account {

    static void register(final BackendServer server) {
    }
}
