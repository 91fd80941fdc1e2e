// Scripts named by the HTML that HTMLFormatter writes.

// Refuses to submit an action form while its dropdown shows no action.
function dropdown(select, message) {
  if (select.value == "") {
    alert(message);
    return false;
  }
  return true;
}
