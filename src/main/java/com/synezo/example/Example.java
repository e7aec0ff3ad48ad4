/*
 * Command-line run that, in one Hibernate transaction, saves a subscription plan, a user, a local
 * file server for the given folder, and an account owned by that user with a 30-day period and the
 * plan applied, then makes the owner admin. It then copies the given file into the account's
 * folder on that server, adds the file's size to the account's disk usage, flushes, builds the
 * account's XML through AccountBean and commits. The XML and a summary line are printed only after
 * the commit. A FileServerAccessException rolls all of it back and ends the run with status 1.
 */
package com.synezo.example;

import com.synezo.fileserveraccess.exception.FileServerAccessException;
import com.synezo.server.model.payment.MPlan;
import com.synezo.server.model.payment.PlanType;
import com.synezo.server.model.server.MLocalFileSystem;
import com.synezo.server.model.user.AccountType;
import com.synezo.server.model.user.MAccount;
import com.synezo.server.model.user.MPeriod;
import com.synezo.server.model.user.MUser;
import com.synezo.server.persistence.HibernateUtilNew;
import com.synezo.server.util.ObjectFactory;
import com.synezo.server.web.action.util.beans.AccountBean;

import java.io.File;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.Date;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import org.hibernate.Session;

/**
 * The library's example: stores an account with its owner, plan and period on
 * a local file server, puts a file into the account's repository and prints
 * the account as XML.
 *
 * Usage: Example <folder of the file server> <file>
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// Exactly two arguments are required; any other count exits with status 2 before the
		// database is touched.
		if (args.length != 2) {
			System.err.println("usage: Example <folder of the file server> <file>");
			System.exit(2);
		}
		// Made absolute so the file server gets an absolute file URI; mkdirs creates the folder if
		// it is missing.
		File folder = new File(args[0]).getAbsoluteFile();
		folder.mkdirs();
		File file = new File(args[1]);

		Session session = HibernateUtilNew.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		try {
			MPlan plan = new MPlan();
			plan.setType(PlanType.SUBSCRIPTION);
			// 300 MiB: 300 × 1024 × 1024 = 314,572,800 bytes, computed as long.
			plan.setMaxSize(300L * 1024 * 1024);
			plan.setNumberOfCopies(1L);
			plan.setPrice(new BigDecimal("29.00"));
			session.save(plan);

			MUser owner = new MUser();
			owner.setUsername("ann");
			owner.setName("Ann");
			owner.setSurname("Lee");
			owner.setEmail("ann@example.com");
			session.save(owner);

			MLocalFileSystem server = new MLocalFileSystem(folder.toURI().toString());
			session.save(server);
			MAccount account = new MAccount(server);
			account.setName("Example");
			account.setOwner(owner);
			account.setType(AccountType.SUBSCRIPTION);
			MPeriod period = new MPeriod(account);
			period.setStart(new Date());
			// 30 days ahead: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, which is above the int
			// maximum, so the long literal keeps the product from overflowing.
			period.setEnd(new Date(System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000));
			account.setPeriod(period);
			session.save(period);
			account.applyNewPlan(plan);
			session.save(account);
			account.makeAdmin(owner);

			String destination = account.getPath() + file.getName();
			account.getFileserver().giveFileServerAccessInterface().writeFile(file.getPath(), destination);
			// Reached only if the write did not throw, so the usage grows only for a stored file.
			account.increaseDiskUsed(file.length());
			session.flush();

			Marshaller marshaller = JAXBContext.newInstance(ObjectFactory.class).createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			StringWriter xml = new StringWriter();
			marshaller.marshal(new AccountBean(account), xml);
			// The commit comes only after the XML has been built.
			session.getTransaction().commit();

			System.out.println(xml);
			System.out.println("Stored " + file.length() + " bytes at " + new File(folder, destination).getPath()
					+ "; the account uses " + account.getDiskUsed() + " of " + account.getMaxDiskUsed() + " bytes.");
		} catch (FileServerAccessException e) {
			session.getTransaction().rollback();
			System.err.println("Could not store " + file.getPath() + ": " + e.getMessage());
			System.exit(1);
		} finally {
			// Closing the static factory ends its connections, and no further session can come
			// from it in this process.
			HibernateUtilNew.getSessionFactory().close();
		}
	}
}
