/*
 * Sends one hard-coded XML expense record as a text message to a queue looked up through JNDI. The
 * steps run in a fixed order: look up the factory, open a connection, create a transacted session,
 * send, commit, then close. The finally block closes the connection on every path, and errors are
 * printed rather than rethrown.
 */
import java.util.Properties;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;

// Sends a sample expense record to "queue/testQueue" in a transacted JMS session.
public class InitiateJBoss
{
    public static void main( String[] args )
    {
           String  expenseMessage  = new String("<ExpenseRecord xmlns=\"http://xmlns.oracle.com/pcbpel/samples/expense\">\n" +
		   "    <EmpId>111</EmpId>\n" +
		   "    <Item>Scott's Tiger</Item>\n" +
		   "    <Count>2</Count>\n" +
		   "    <Cost>149.99</Cost>\n" +
		   "</ExpenseRecord>"); 
         
          
        try{                          
            Properties contextProps = new Properties() ;
            // No JNDI settings are given here, so the initial context takes them from system
            // properties or jndi.properties.
            InitialContext ctx = new InitialContext(contextProps);

            QueueConnectionFactory qdf = (QueueConnectionFactory)ctx.lookup( "ConnectionFactory" );
            QueueConnection con = qdf.createQueueConnection();
            try {
                QueueSession ses = con.createQueueSession(true,Session.AUTO_ACKNOWLEDGE);

                Queue queue = (Queue)ctx.lookup("queue/testQueue");

                QueueSender queueSender  = ses.createSender(queue);
                // Starting the connection only enables delivery to consumers; sending through this
                // session does not depend on it.
                con.start();
            
                TextMessage message = ses.createTextMessage();
                message.setText(expenseMessage);
                queueSender.send(message);
                ses.commit();
            } finally {
                con.close();
            }
            // This runs only after close returns, so an exception from close skips it even when
            // commit already succeeded.
            System.out.println( "Sent Message." );
           }
           catch(Exception e){
               System.out.println( "Failed due to following exception:" );
               e.printStackTrace();
           }

    }
}
