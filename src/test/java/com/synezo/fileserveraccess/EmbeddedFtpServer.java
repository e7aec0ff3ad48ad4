/*
 * Starts an FTP server on the loopback address as soon as it is constructed and keeps it running
 * until stop is called. Every user goes into the one user manager the server reads, so addUser
 * also works while the server runs, each user getting its own home folder. The server answers MLST
 * with 502, so clients see that command as unsupported.
 */
package com.synezo.fileserveraccess;

import java.io.File;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.command.CommandFactoryFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * An Apache FtpServer on 127.0.0.1, port 21, with one user whose home is the
 * given folder. Like many FTP servers, it does not implement MLST.
 */
public class EmbeddedFtpServer {

	private final FtpServer server;
	private final UserManager users = new PropertiesUserManagerFactory().createUserManager();

	public EmbeddedFtpServer(String username, String password, File home) throws Exception {
		FtpServerFactory serverFactory = new FtpServerFactory();
		ListenerFactory listenerFactory = new ListenerFactory();
		listenerFactory.setServerAddress("127.0.0.1");
		listenerFactory.setPort(21);
		serverFactory.addListener("default", listenerFactory.createListener());
		CommandFactoryFactory commands = new CommandFactoryFactory();
		// Replaces the built-in MLST handler with one that only writes reply 502, the FTP code for
		// a command not implemented.
		commands.addCommand("MLST", (session, context, request) -> session.write(new DefaultFtpReply(502, "MLST not implemented.")));
		serverFactory.setCommandFactory(commands.createCommandFactory());
		// The first user is saved before the manager is handed to the factory and before start, so
		// it can log in as soon as the server listens.
		addUser(username, password, home);
		serverFactory.setUserManager(users);
		server = serverFactory.createServer();
		server.start();
	}

	public void addUser(String username, String password, File home) throws FtpException {
		BaseUser user = new BaseUser();
		user.setName(username);
		user.setPassword(password);
		user.setHomeDirectory(home.getAbsolutePath());
		// Write permission is the only authority given, which lets each user upload into its home.
		user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		users.save(user);
	}

	public void stop() {
		server.stop();
	}
}
