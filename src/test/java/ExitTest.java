import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

// =====
// = ExitTest - Closing the app when the phone must, in a phone of its own
// =====
public class ExitTest
{
	@Test
	public void whenThePhoneMustCloseTheAppExitTaskStopsTheTimerAndEndsTheApp() throws Exception
	    {
		AlSeam app = AlSeamTest.start();
		MicroEmulator phone = MIDletBridge.getMicroEmulator();
		String[] requested = new String[1];
		CountDownLatch destroyed = new CountDownLatch(1);
		// The test's own stand-in for the phone answers true to platformRequest, as a phone
		// that must close the app before it opens the page does; the rest goes to the emulator.
		MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { MicroEmulator.class }, (proxy, method, args) -> {
				if (method.getName().equals("platformRequest"))
				{
					requested[0] = (String) args[0];
					return true;
				}
				if (method.getName().equals("notifyDestroyed"))
					destroyed.countDown();
				return method.invoke(phone, args);
			}));
		AlSeamTest.press(app.homeScreen, AlSeamTest.FIRE, 1);
		assertTrue(destroyed.await(5, TimeUnit.SECONDS));
		assertEquals("http://localhost/", requested[0]);
		try
		{
			app.timer.schedule(new ExitTask(app), 0);
			fail("destroyApp did not stop the timer");
		}
		catch (IllegalStateException expected)
		{
		}
	    }
}
