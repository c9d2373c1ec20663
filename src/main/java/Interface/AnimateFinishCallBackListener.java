/*
 * Callback with no arguments, invoked once an animation has finished.
 */
package Interface;

public interface AnimateFinishCallBackListener {

   void callback();
}
