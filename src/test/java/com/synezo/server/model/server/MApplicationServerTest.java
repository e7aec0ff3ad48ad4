/*
 * Tests an application server entity against a local JDK HTTP server that answers like Tomcat,
 * with its manager page guarded by basic authentication. Each test gets a fresh listener on a free
 * port, and managerAnswer lets a test make the manager reply with another status even to correct
 * credentials. The tests cover readiness checks, publication and test bookkeeping with URLs built
 * from the server URI, and when a server may be deleted.
 */
package com.synezo.server.model.server;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import com.synezo.server.DatabaseTestCase;
import com.synezo.server.model.prototype.MReview;
import com.synezo.server.model.prototype.MTest;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MApplicationServerTest extends DatabaseTestCase {

	private HttpServer tomcat;
	private String uri;
	/**
	 * Status the manager returns when the credentials match; any other credentials get 401.
	 */
	private int managerAnswer = 200;

	/**
	 * Stands in for Tomcat: 200 at its root, its manager behind basic
	 * authentication as tomcat/s3cret. The server URI has no trailing slash:
	 * the JDK server refuses the "//manager/html" that one would give.
	 */
	@Before
	public void startTomcat() throws Exception {
		// Port 0 lets the system pick a free port, read back after start to build the URI.
		tomcat = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String expected = "Basic " + Base64.getEncoder().encodeToString("tomcat:s3cret".getBytes(StandardCharsets.UTF_8));
		tomcat.createContext("/", exchange -> {
			int status = 200;
			if (exchange.getRequestURI().getPath().endsWith("/manager/html")) {
				status = expected.equals(exchange.getRequestHeaders().getFirst("Authorization")) ? managerAnswer : 401;
				exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"Tomcat Manager Application\"");
			}
			byte[] body = "<html>Tomcat</html>".getBytes(StandardCharsets.UTF_8);
			// The declared length equals the body, so the client reads exactly these bytes.
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		tomcat.start();
		uri = "http://127.0.0.1:" + tomcat.getAddress().getPort();
	}

	@After
	public void stopTomcat() {
		tomcat.stop(0);
	}

	private MReview review(String versionName) {
		MReview review = new MReview();
		review.setVersionName(versionName);
		return review;
	}

	@Test
	public void publicationsAndTestsAreServedFromTheServer() throws Exception {
		MApplicationServer server = store(new MApplicationServer(uri, "tomcat", "s3cret"));
		assertTrue(server.isReady());

		MReview review = review("/proto-v1");
		review.setApplicationServer(server);
		MTest test = new MTest();
		test.setVersionName("/proto-test-v1");
		test.setApplicationServer(server);
		server.addPublication(store(review));
		server.addTest(store(test));

		MApplicationServer read = reload(MApplicationServer.class, server.getId());
		// The load counts one publication plus one test.
		assertEquals(2, read.getLoad());
		MReview readReview = read.getPublishedToReview().iterator().next();
		MTest readTest = read.getPublishedToTest().iterator().next();
		assertTrue(read.isHere(readReview));
		assertTrue(read.isHere(readTest));
		// The version name is appended to the URI as is, so its leading slash supplies the
		// separator.
		assertEquals(uri + "/proto-v1", read.getURLOfPublication(readReview));
		assertEquals(uri + "/proto-test-v1", read.getURLOfTest(readTest));
		// The password reads back as plain text after a round trip through the database.
		assertEquals("s3cret", read.decryptPassword());
	}

	@Test
	public void isReadyNeedsTheManagerWithTheServersCredentials() throws Exception {
		// A wrong password gets 401, a 404 from the manager with the right credentials also fails,
		// and so does a server that no longer listens.
		assertFalse(new MApplicationServer(uri, "tomcat", "wrong").isReady());
		managerAnswer = 404;
		assertFalse(new MApplicationServer(uri, "tomcat", "s3cret").isReady());
		tomcat.stop(0);
		managerAnswer = 200;
		assertFalse(new MApplicationServer(uri, "tomcat", "s3cret").isReady());
	}

	@Test
	public void canDeleteOnceEveryPublicationAndTestIsDeleted() throws Exception {
		MApplicationServer server = new MApplicationServer(uri, "tomcat", "s3cret");
		MReview review = review("v1");
		MTest test = new MTest();
		server.addPublication(review);
		server.addTest(test);
		assertFalse(server.canDelete());
		review.delete();
		// One deleted publication is not enough while the test is still live.
		assertFalse(server.canDelete());
		test.delete();
		assertTrue(server.canDelete());

		server.removePublication(review);
		server.removeTest(test);
		assertFalse(server.isHere(review));
		assertFalse(server.isHere(test));
		assertEquals(0, server.getLoad());
	}
}
