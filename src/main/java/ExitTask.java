import java.util.TimerTask;

// =====
// = ExitTask - Closes the app
// =====
final class ExitTask
	extends TimerTask
{
	private final AlSeam app;
	
	ExitTask(AlSeam app)
	    {
		this.app = app;
	    }
	
	   // = Destroy the app and notify the platform
	public final void run()
	    {
		// destroyApp(false) runs the app's cleanup before notifyDestroyed tells the platform it
		// has ended.
		app.destroyApp( false );
		app.notifyDestroyed();
	    }
}
