/*
 * Part of the backend stand-in (see BackendServer): the monitor records, uploads, consultations and the doctor's replies.
 */
package standin;

class Records {

    static void register(final BackendServer server) {
    }
}
