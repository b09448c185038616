/* Stand-in backend: a non-zero answer {"status":status,"msg":msg} to a request. */
package stub.backend;

public class Fail extends Exception {
    public final int status;
    /** Optional "result" sent with the status (e.g. the figures of an already-done sign-in). */
    public Object result;

    public Fail(int status, String msg) {
        super(msg);
        this.status = status;
    }
}
