/*
 * Handles the task attachment actions chosen by the attachmentAction parameter: it adds a URL
 * attachment, removes named attachments, stores an uploaded file, streams a stored attachment
 * back, or loads the task for the attachment page. A missing taskId sends the user to the home URL
 * kept in the session, and a null worklist context ends the request. Add, Delete and Upload set
 * the session request status to success before calling the worklist service, then redirect to the
 * View action. If one of them throws, the status becomes failure and the user is sent home;
 * failures in Download or View forward to the error page instead. Upload depends on
 * handleFileUpload parsing the multipart body for the file name and boundary, which are then
 * passed to the service with the raw request stream.
 */
package SolriRo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.tip.pc.api.worklist.ITaskAttachment;
import oracle.tip.pc.api.worklist.IWorklistContext;
import oracle.tip.pc.api.worklist.IWorklistTask;
import oracle.tip.pc.services.hw.worklist.servlet.SessionWrapper;

/**
 * This class handles adding, removing, uploading, downloading and viewing of Task attachments.
 */

public class TaskAttachment extends BaseServlet {


  public void handleRequest(HttpServletRequest request, 
                            HttpServletResponse response) throws ServletException, 
                                                                 IOException  {

    SessionWrapper sessWrapper = SessionWrapper.getInstance(request.getSession(false));
    String taskId=request.getParameter("taskId");
    String attachmentAction=request.getParameter("attachmentAction");
    // Without a task id there is nothing to act on, so the user goes back to the home URL stored
    // in the session.
    if (taskId == null) {
      response.sendRedirect((String)sessWrapper.get("homeurl"));
      return;
    }

    // Records whether the success status was written, so the catch block knows whether to change
    // it to failure and go home or to show the error page.
    boolean requestStatusSet = false;
    IWorklistContext ctx = getWorklistContextFromSession(response,sessWrapper);
    if (ctx == null) {
      return;
    }
    try {
        if (attachmentAction.equals("Add")) {
          // The status is set before the service call, so if the call throws, the catch block
          // overwrites it with failure.
          setRequestStatus(sessWrapper, "success");
          requestStatusSet = true;
          String url = request.getParameter("attachmentUrl");
          String name = request.getParameter("attachmentName");
          // A URL attachment has no content stream or multipart boundary, so both are passed as
          // null.
          worklistService.addTaskAttachment(ctx,taskId,name,url,"urlAttachment",null,null);
          request.setAttribute("attachmentAction","View");
          // The browser is sent to the View action, which reloads the task and its attachment
          // list.
          response.sendRedirect("TaskAttachment?attachmentAction=View&taskId="+taskId);
        }
        else if (attachmentAction.equals("Delete")) {
          setRequestStatus(sessWrapper, "success");
          requestStatusSet = true;
          // Each selected name arrives as one value of the repeated parameter, and all of them are
          // removed in a single call.
          String[] attachmentNames = request.getParameterValues("attachmentName");
          worklistService.removeTaskAttachment(ctx,taskId,attachmentNames);
          request.setAttribute("attachmentAction","View");
          response.sendRedirect("TaskAttachment?attachmentAction=View&taskId="+taskId);
        }
        else if (attachmentAction.equals("Upload")) {
          setRequestStatus(sessWrapper, "success");
          requestStatusSet = true;
          // The parsed map supplies the fileName and boundary entries that go to the service with
          // the request stream.
          Map parseMap = handleFileUpload(request,response,taskId);
          String fileName = (String)parseMap.get("fileName");
          String boundary = (String)parseMap.get("boundary");
          InputStream requestStream = request.getInputStream();
          worklistService.addTaskAttachment(ctx,taskId,fileName,null,"fileAttachment",requestStream,boundary);
          response.sendRedirect("TaskAttachment?attachmentAction=View&taskId="+taskId);
        }
        else if (attachmentAction.equals("Download")) {
          String attachmentFile = request.getParameter("attachmentFile");
          // The media type follows the file name's extension; an unknown one is sent as bytes.
          String mimeType = getServletContext().getMimeType(attachmentFile);
          response.setContentType(mimeType != null ? mimeType : "application/octet-stream");
          // The file name is escaped by quoteHeaderValue before it is placed between the quotes;
          // for example, a name made of a, a double quote and b.txt is written as a\"b.txt.
          response.setHeader("Content-Disposition", 
                          "inline; filename=\"" +
                          quoteHeaderValue(attachmentFile) + "\"");

    
          // Get the current task version
          String taskVersion = request.getParameter("taskVersion");
          IWorklistTask currentTask = null;
          // An absent or empty taskVersion means the latest task. Otherwise the text is parsed as
          // an integer, so "3" fetches version 3, and a non-numeric value throws into the catch,
          // which shows the error page.
          if (taskVersion == null || taskVersion.equals("")) {
            currentTask = worklistService.getWorklistTaskDetails(ctx, taskId);
          }
          else {
            Integer version = new Integer(taskVersion);
            currentTask = worklistService.getWorklistTaskVersionDetails(ctx, taskId, version);
          }

          // The attachment is looked up by the same name that was used in the header.
          ITaskAttachment attachment = currentTask.getAttachment(attachmentFile);
          InputStream attachmentStream = attachment.getInputStream();
          ServletOutputStream responseStream = response.getOutputStream();
          // Bytes are copied in 512-byte chunks; read returns -1 at the end, and each pass writes
          // only the nbytes actually read.
          byte buffer[] = new byte[512];
          int nbytes = 0;
          try {
            while ((nbytes = attachmentStream.read(buffer)) != -1) {
              responseStream.write(buffer, 0, nbytes);
            }
          }
          finally {
            attachmentStream.close();
            responseStream.close();
          }
        }
        else if (attachmentAction.equals("View")) {
          // View keeps the loaded task in the session under currentTask, where the attachment page
          // reads it.
          IWorklistTask currentTask = worklistService.getWorklistTaskDetails(ctx, taskId);
          sessWrapper.set("currentTask", currentTask);

          pageRedirect(request, response, "/TaskAttachment.jsp");    
        }
      }
      catch (Exception e) {
        getStackTraceString(sessWrapper,e);
        if (requestStatusSet) {
          setRequestStatus(sessWrapper, "failure");
          response.sendRedirect((String)sessWrapper.get("homeurl"));
        }
        else {
          pageRedirect(request,response,"/Error.jsp");
        }
      }
  }

 
  /**
   * Escapes a value for use inside a quoted header parameter.
   */
  private static String quoteHeaderValue(String value) {
    // String.valueOf turns a null value into the text "null" instead of failing. Control
    // characters below 0x20 and DEL (0x7f) are dropped, and each double quote or backslash gets a
    // backslash before it.
    String s = String.valueOf(value);
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c < 0x20 || c == 0x7f) {
        continue;
      }
      if (c == '"' || c == '\\') {
        sb.append('\\');
      }
      sb.append(c);
    }
    return sb.toString();
  }

  /**
   * If a request is submitted to store a file do it now.
   */
  private Map handleFileUpload(HttpServletRequest request, 
                               HttpServletResponse response,
                               String taskId) throws ServletException,
                                                     IOException,
                                                     Exception {
    Map parseMap = null;
    response.getWriter();
    
    try {
      String contentType = request.getContentType();
      // Only a content type starting with multipart/form-data is parsed; any other request is just
      // logged, and the method returns null.
      if ((contentType != null) && contentType.startsWith("multipart/form-data")) {
        MultipartRequest multipartRequest = new MultipartRequest(request,taskId);
        parseMap = multipartRequest.parseRequest();
      }
      else {
        System.out.println("TaskAttachment: Request not multipart/form-data");
      }
    }
    catch (Exception e) {
      // The exception passes unchanged to the catch block in handleRequest.
      throw(e);
    }
    return parseMap;

  }

}
