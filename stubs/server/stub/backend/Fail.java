/* Stand-in backend: a non-zero answer {"status":status,"msg":msg} to a request. */
package stub.backend;

public class Fail extends Exception {
    public final int status;

    public Fail(int status, String msg) {
        super(msg);
        this.status = status;
    }
}
