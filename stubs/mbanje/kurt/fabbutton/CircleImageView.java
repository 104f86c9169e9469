// Stand-in for FabButton's CircleImageView (mbanje.kurt.fabbutton, not served): only its OnFabViewListener
// (told when the progress ring shows or hides and when progress completes) is used by the app.
package mbanje.kurt.fabbutton;

public class CircleImageView {

    public interface OnFabViewListener {
        void onProgressVisibilityChanged(boolean visible);

        void onProgressCompleted();
    }
}
