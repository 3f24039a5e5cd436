// Replaces the HttpUtils2 library for this app: runs the downloads off the main thread.
// A Java system property named after a link's host (such as graph.facebook.com=http://127.0.0.1:8080)
// gives the base URL to use instead; without it a link is used as written.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class httputils2service {
	private static final ExecutorService downloads = Executors.newCachedThreadPool();

	public static void _submitjob(final httpjob job) {
		final String link = job.link;
		downloads.execute(new Runnable() {
			public void run() {
				// A failed job carries only _success false and an empty body, unlike HttpUtils2,
				// which also sets the job's ErrorMessage from the exception or the response.
				boolean success = false;
				byte[] body = new byte[0];
				try {
					URL url = new URL(link);
					String base = System.getProperty(url.getHost());
					HttpURLConnection c = (HttpURLConnection) (base == null ? url : new URL(base + url.getFile())).openConnection();
					if (c.getResponseCode() / 100 == 2) {
						try (InputStream in = c.getInputStream()) {
							body = in.readAllBytes();
						}
						success = true;
					}
				} catch (Exception e) {
					// no answer: the job ends unsuccessful
				}
				final boolean ok = success;
				final byte[] b = body;
				BA.handler.post(new Runnable() {
					public void run() {
						job._success = ok;
						job.body = b;
						jobDone(job);
					}
				});
			}
		});
	}

	/** Raises jobdone(job) in the target module; a module without that sub gets nothing. */
	static void jobDone(httpjob job) {
		try {
			((BA) ((Class<?>) job._target).getField("processBA").get(null)).raiseEvent(job, "jobdone", job);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			// the target module has no process BA, so it has no subs to call
		}
	}
}
