// Scripts named by the HTML that HTMLFormatter writes.

// Refuses to submit an action form while its dropdown shows no action.
function dropdown(select, message) {
  if (select.value == "") {
    alert(message);
    return false;
  }
  return true;
}

// The payload-mapping model that PayloadMappingUtil writes ("gMgr = new PayloadMappingManager(); ..."),
// and the tables the payload-mapping pages draw from it.
function Label(name, dataType, flexField) {
  this.name = name; this.dataType = dataType; this.flexField = flexField;
}
function Usage(workflowName, payloadAttr) {
  this.workflowName = workflowName; this.payloadAttr = payloadAttr;
}
function PayloadMapping(label, usages) {
  this.label = label; this.usages = usages;
}
function PayloadAttribute(name, type) {
  this.name = name; this.type = type;
}
function PayloadMappingManager() {
  this.mappings = []; this.payloadAttrs = [];
}
PayloadMappingManager.prototype.addMapping = function(mapping) { this.mappings.push(mapping); };
PayloadMappingManager.prototype.addPayloadAttr = function(attr) { this.payloadAttrs.push(attr); };

function escapeHtml(s) {
  return String(s).replace(/&/g, "&amp;").replace(/</g, "&lt;").replace(/>/g, "&gt;").replace(/"/g, "&quot;").replace(/'/g, "&#39;");
}

// The labels with the task types and payload attributes mapped to them. deleteAction: the URL a
// label's Delete button posts to (none: no deletion); pick: whether a label's name picks it.
PayloadMappingManager.prototype.writeLabels = function(deleteAction, pick) {
  var html = '<TABLE CLASS="customContentable"><TR CLASS="customContentTableRowHead">'
    + '<TD CLASS="customContentTableHeadText">Label</TD><TD CLASS="customContentTableHeadText">Type</TD>'
    + '<TD CLASS="customContentTableHeadText">Flex field</TD><TD CLASS="customContentTableHeadText">Mapped from</TD><TD></TD></TR>';
  for (var i = 0; i < this.mappings.length; i++) {
    var m = this.mappings[i], usages = [];
    for (var j = 0; j < m.usages.length; j++) {
      usages.push(escapeHtml(m.usages[j].workflowName + "." + m.usages[j].payloadAttr));
    }
    var name = escapeHtml(m.label.name);
    if (pick) {
      name = '<A CLASS="customContentLink" HREF="#" onclick="pickLabel(' + i + '); return false;">' + name + '</A>';
    }
    html += '<TR CLASS="' + (i % 2 ? 'customContentTableRowOdd' : 'customContentTableRowEven') + '"><TD>' + name
      + '</TD><TD>' + escapeHtml(m.label.dataType) + '</TD><TD>' + escapeHtml(m.label.flexField) + '</TD><TD>'
      + usages.join(", ") + '</TD><TD>';
    if (deleteAction) {
      html += '<FORM METHOD="POST" ACTION="' + deleteAction + '"><INPUT TYPE="HIDDEN" NAME="payloadMappingSubmit" VALUE="x">'
        + '<INPUT TYPE="HIDDEN" NAME="labelName" VALUE="' + escapeHtml(m.label.name) + '"><INPUT TYPE="SUBMIT" VALUE="Delete"></FORM>';
    }
    html += '</TD></TR>';
  }
  document.write(html + '</TABLE>' + (this.mappings.length ? '' : '<P>No labels.</P>'));
};

// Popup: hands the picked label to the opener's fields, named by the page, and closes.
function pickLabel(i) {
  var label = gMgr.mappings[i].label, fields = [[gDisplayField, label.name], [gNameField, label.name], [gTypeField, label.flexField]];
  for (var f = 0; f < fields.length; f++) {
    var field = fields[f][0] && window.opener ? window.opener.document.getElementById(fields[f][0]) : null;
    if (field) field.value = fields[f][1];
  }
  window.close();
}

// Editor: a row for each payload attribute, with its label (saved, to delete, or new once one is
// picked); rows with no label are left out of the form when it is sent.
PayloadMappingManager.prototype.writeEditor = function() {
  var html = '<TABLE CLASS="customContentable"><TR CLASS="customContentTableRowHead"><TD CLASS="customContentTableHeadText">Payload attribute</TD>'
    + '<TD CLASS="customContentTableHeadText">Type</TD><TD CLASS="customContentTableHeadText">Label</TD><TD></TD></TR>';
  for (var i = 0; i < this.payloadAttrs.length; i++) {
    var attr = this.payloadAttrs[i], label = null;
    for (var j = 0; j < this.mappings.length; j++) {
      if (this.mappings[j].usages.length && this.mappings[j].usages[0].payloadAttr == attr.name) label = this.mappings[j].label;
    }
    html += '<TR><TD>' + escapeHtml(attr.name) + '<INPUT TYPE="HIDDEN" NAME="payloadAttribute" VALUE="' + escapeHtml(attr.name) + '"></TD><TD>'
      + escapeHtml(attr.type) + '</TD><TD><INPUT TYPE="TEXT" READONLY NAME="labelName" ID="labelName' + i + '" VALUE="'
      + (label ? escapeHtml(label.name) : '') + '"><INPUT TYPE="HIDDEN" NAME="flexField" ID="flexField' + i + '" VALUE="'
      + (label ? escapeHtml(label.flexField) : '') + '"><INPUT TYPE="HIDDEN" NAME="state" ID="state' + i + '" VALUE="'
      + (label ? 'saved' : 'new') + '"></TD><TD>';
    if (label) {
      html += '<INPUT TYPE="CHECKBOX" onclick="document.getElementById(\'state' + i + '\').value = this.checked ? \'deleted\' : \'saved\'"> Remove';
    } else {
      html += '<A CLASS="customContentLink" HREF="#" onclick="window.open(\'PayloadMappingBrowserPopup?datatype=' + attr.type
        + '&popupCallbackNameField=labelName' + i + '&popupCallbackTypeField=flexField' + i
        + '\', \'labels\', \'width=600,height=400,scrollbars=yes\'); return false;">Pick a label</A>';
    }
    html += '</TD></TR>';
  }
  document.write(html + '</TABLE>');
};

// Before the editor's form is sent: disables the rows that have no label.
function dropUnmappedRows(form) {
  for (var i = 0; document.getElementById('labelName' + i); i++) {
    if (document.getElementById('labelName' + i).value == '') {
      var row = document.getElementById('labelName' + i).parentNode.parentNode, inputs = row.getElementsByTagName('INPUT');
      for (var k = 0; k < inputs.length; k++) inputs[k].disabled = true;
    }
  }
  return true;
}
