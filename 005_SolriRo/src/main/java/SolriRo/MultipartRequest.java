package SolriRo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Reads a multipart/form-data request up to the start of its file part. The request stream is left
 * at the first byte of the file, so the caller can hand the stream and the boundary on.
 */
public class MultipartRequest {

  private HttpServletRequest request;
  private String taskId;

  public MultipartRequest(HttpServletRequest request, String taskId) {
    this.request = request;
    this.taskId = taskId;
  }

  /**
   * Returns "fileName" (without any client path) and "boundary". Fails when the request has no
   * boundary or no part with a file name.
   */
  public Map parseRequest() throws IOException {
    String contentType = request.getContentType();
    int index = contentType.indexOf("boundary=");
    if (index == -1) {
      throw new IOException("Task " + taskId + ": no boundary in " + contentType);
    }
    String boundary = contentType.substring(index + "boundary=".length());
    if (boundary.indexOf(';') != -1) {
      boundary = boundary.substring(0, boundary.indexOf(';'));
    }
    if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
      boundary = boundary.substring(1, boundary.length() - 1);
    }

    InputStream in = request.getInputStream();
    String fileName = null;
    String line;
    // Part headers are read line by line until the blank line after a filename="..." header.
    while ((line = readLine(in)) != null) {
      int nameIndex = line.toLowerCase().startsWith("content-disposition:") ? line.indexOf("filename=\"") : -1;
      if (nameIndex != -1) {
        fileName = line.substring(nameIndex + "filename=\"".length(), line.lastIndexOf('"'));
        fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
      } else if (line.length() == 0 && fileName != null) {
        Map parseMap = new HashMap();
        parseMap.put("fileName", fileName);
        parseMap.put("boundary", boundary);
        return parseMap;
      }
    }
    throw new IOException("Task " + taskId + ": the request holds no file");
  }

  /**
   * One line without its CRLF, read byte by byte so that nothing past it is consumed. Null at the
   * end of the stream.
   */
  private static String readLine(InputStream in) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    int b;
    while ((b = in.read()) != -1 && b != '\n') {
      bytes.write(b);
    }
    if (b == -1 && bytes.size() == 0) {
      return null;
    }
    String line = bytes.toString("UTF-8");
    return line.endsWith("\r") ? line.substring(0, line.length() - 1) : line;
  }
}
