<%@ include file="/WEB-INF/common.jspf" %>
<%@ include file="/WEB-INF/header.jspf" %>
<%@ include file="/WEB-INF/task.jspf" %>
<% HTMLFormatter.displayTaskHistory(out, Utils.fmt("LABEL_TASK_TASK_HISTORY", locale), task, (List) session.getAttribute("currentTaskHistory"), null, "pcwtable", locale, null, false);
   // The parent's history stays in the session from an earlier task, so it is shown only for a task with a parent.
   if (task.getTaskGroupId() != null && task.getTaskGroupId().length() > 0) {
     HTMLFormatter.displayTaskHistory(out, Utils.fmt("LABEL_TASK_TASK_HISTORY_PARENT", locale), task, (List) session.getAttribute("currentParentHistory"), null, "pcwtable", locale, null, false);
   } %>
<%@ include file="/WEB-INF/footer.jspf" %>
