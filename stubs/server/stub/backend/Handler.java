/* Stand-in backend: answers one path; the returned object becomes "result" (via Gson). */
package stub.backend;

public interface Handler {
    Object handle(Form f, Backend b) throws Fail;
}
