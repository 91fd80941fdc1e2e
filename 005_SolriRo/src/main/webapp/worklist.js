// Used by the task action forms: a chosen action is required before the form is sent.
function dropdown(selectElement, message) {
  if (selectElement.value == "") {
    alert(message);
    return false;
  }
  return true;
}
