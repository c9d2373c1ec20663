/*
 * Generic callback that hands a single untyped result back to its caller.
 */
package Interface;

public interface CallBackListener {
    void callback(Object result);
}
