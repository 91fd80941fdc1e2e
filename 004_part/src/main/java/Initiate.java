/*
 * Builds a fixed XML expense record and sends it as one text message to a queue found by its JNDI
 * name. The send runs in a transacted session, and the finally block closes the connection whether
 * or not the send succeeds. Any failure is printed to standard output instead of being thrown.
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

// Sends a sample expense record to "jms/demoQueue" in a transacted JMS session.
public class Initiate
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
            // With empty properties, the JNDI provider and server URL must come from system
            // properties or a jndi.properties resource on the classpath, or the lookups below
            // fail.
            InitialContext ctx = new InitialContext(contextProps);

            QueueConnectionFactory qdf = (QueueConnectionFactory)ctx.lookup( "jms/QueueConnectionFactory" );
            QueueConnection con =  qdf.createQueueConnection();
            try {
                // Because the session is transacted, the acknowledge mode argument is ignored and
                // the sent message stays pending until commit.
                QueueSession ses = con.createQueueSession(true,Session.AUTO_ACKNOWLEDGE);

                Queue queue = (Queue)ctx.lookup("jms/demoQueue");

                QueueSender queueSender  = ses.createSender(queue);
                con.start();
            
                TextMessage message = ses.createTextMessage();
                message.setText(expenseMessage);
                queueSender.send(message);
                ses.commit();
            } finally {
                // Closing the connection also closes its session and sender; if commit was never
                // reached, the pending send is rolled back.
                con.close();
            }
            System.out.println( "Sent Message." );
           }
           catch(Exception e){
               System.out.println( "Failed due to following exception:" );
               e.printStackTrace();
           }
    }
}
