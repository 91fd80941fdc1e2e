/*
 * Wraps a fixed XML expense record in a text message and delivers it to a queue resolved by JNDI
 * name. The connection factory and queue both come from a context built with empty properties, so
 * the provider settings must be supplied from outside. The message is sent and committed in one
 * transacted session. The finally block closes the connection whether or not the send succeeds.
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

// Sends a sample expense record to "orabpel_samples_BuyerQueue" through the WebLogic JMS connection factory.
public class InitiateWeblogic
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
            InitialContext ctx = new InitialContext(contextProps);

            QueueConnectionFactory qdf = (QueueConnectionFactory)ctx.lookup( "weblogic.jms.ConnectionFactory" );
            QueueConnection con = qdf.createQueueConnection();
            try {
                QueueSession ses = con.createQueueSession(true,Session.AUTO_ACKNOWLEDGE);

                // The queue is looked up directly by this name, so the server must bind it under
                // exactly this string; otherwise a naming exception reaches the catch below.
                Queue queue = (Queue)ctx.lookup("orabpel_samples_BuyerQueue");

                QueueSender queueSender  = ses.createSender(queue);
                con.start();
            
                TextMessage message = ses.createTextMessage();
                message.setText(expenseMessage);
                queueSender.send(message);
                // The commit makes the message visible on the queue. An exception before this
                // point leaves the send uncommitted, and closing the connection in finally
                // discards it.
                ses.commit();
            } finally {
                con.close();
            }
            System.out.println( "Sent Message." );
           }
           catch(Exception e){
               System.out.println( "Failed due to following exception:" );
               // Naming and JMS failures both land here, and main then returns normally instead of
               // throwing.
               e.printStackTrace();
           }

    }
}
