package com.melvatro.samples;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.ejb.EJBObject;
import javax.naming.InitialContext;

import org.h2.jdbcx.JdbcDataSource;

import com.melvatro.samples.entitybean.CustomerEJB_g1748h_HomeImpl;
import com.melvatro.samples.sessionbean.CreditRatingServiceEJB_3p5ifg_HomeImpl;

/**
 * Does the container's part for the sample beans: an in-memory H2 data source with their tables,
 * and every home bound in an in-process JNDI. Then runs each argument as a command: a JNDI name
 * followed by methods, each with its arguments, every method called on what the one before
 * returned, e.g. "ejb/entities/Account create A-1 100" or
 * "ejb/session/BankTransferService create debit A-1 30".
 */
public class SamplesExample {

  public static final String DATA_SOURCE = "java:comp/env/jdbc/BPELSamplesDataSource";

  private static boolean deployed;

  public static synchronized void deploy() throws Exception {
    if (deployed)
      return;
    System.setProperty("java.naming.factory.initial", "org.osjava.sj.MemoryContextFactory");
    System.setProperty("org.osjava.sj.jndi.shared", "true");
    JdbcDataSource ds = new JdbcDataSource();
    ds.setURL("jdbc:h2:mem:bpelsamples;DB_CLOSE_DELAY=-1");
    try (Connection con = ds.getConnection(); Statement st = con.createStatement()) {
      st.execute("RUNSCRIPT FROM 'classpath:/com/melvatro/samples/bank_account.sql'");
      st.execute("RUNSCRIPT FROM 'classpath:/com/melvatro/samples/entitybean/loan_customer.sql'");
    }
    InitialContext ctx = new InitialContext();
    ctx.bind(DATA_SOURCE, ds);
    // The two names the beans look up; CustomerServiceEJB expects the Customer home under its own.
    ctx.bind("ejb/entities/Account", new beanManaged_2nvdnl_HomeImpl());
    ctx.bind("ejb/entities/CustomerService", new beanManaged_fvqy4w_HomeImpl());
    ctx.bind("ejb/entities/Customer", new CustomerEJB_g1748h_HomeImpl());
    ctx.bind("ejb/session/BankTransferService", new statelessSession_shzdj9_HomeImpl());
    ctx.bind("ejb/session/CustomerService", new statelessSession_7d1sb6_HomeImpl());
    ctx.bind("ejb/session/CreditRatingService", new CreditRatingServiceEJB_3p5ifg_HomeImpl());
    deployed = true;
  }

  public static void main(String[] args) throws Exception {
    deploy();
    for (String command : args) {
      String shown;
      try {
        shown = show(run(command.trim().split("\\s+")));
      } catch (InvocationTargetException e) {
        shown = "error: " + e.getCause();
      } catch (Exception e) {
        shown = "error: " + e;
      }
      System.out.println(command + " -> " + shown);
    }
  }

  static Object run(String[] words) throws Exception {
    Object target = new InitialContext().lookup(words[0]);
    int next = 1;
    while (next < words.length) {
      Method method = method(target, words[next++], words.length - next);
      Class[] types = method.getParameterTypes();
      Object[] values = new Object[types.length];
      for (int i = 0; i < types.length; i++)
        values[i] = types[i] == double.class ? Double.valueOf(words[next++])
          : types[i] == boolean.class ? Boolean.valueOf(words[next++]) : words[next++];
      Object result = method.invoke(target, values);
      target = method.getReturnType() == void.class ? "done" : result;
    }
    return target;
  }

  /** The public method of that name whose arguments can be given as words. */
  private static Method method(Object target, String name, int wordsLeft) throws NoSuchMethodException {
    search:
    for (Method m : target.getClass().getMethods()) {
      if (!m.getName().equals(name) || m.getParameterCount() > wordsLeft)
        continue;
      for (Class type : m.getParameterTypes())
        if (type != double.class && type != boolean.class && !type.isAssignableFrom(String.class))
          continue search;
      return m;
    }
    throw new NoSuchMethodException(name + " with at most " + wordsLeft + " arguments on " + target);
  }

  private static String show(Object result) throws Exception {
    if (result instanceof EJBObject)
      return "object " + ((EJBObject) result).getPrimaryKey();
    if (result instanceof Collection) {
      List shown = new ArrayList();
      for (Object each : (Collection) result)
        shown.add(show(each));
      return shown.toString();
    }
    return String.valueOf(result);
  }
}
