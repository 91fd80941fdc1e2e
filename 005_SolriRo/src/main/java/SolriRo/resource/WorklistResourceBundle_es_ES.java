/*
 * Supplies the Spanish (Spain) text for a worklist web interface as a fixed table of key/value
 * pairs. The keys are grouped by prefix into buttons, dropdown options, labels, links and
 * messages. ResourceBundle.getBundle picks this class by its locale suffix and creates it through
 * the implicit no-argument constructor. ListResourceBundle then calls getContents once and caches
 * the pairs in a map that serves getString and getObject. The table is a single static array, so
 * every instance of the class reads the same data.
 */
package SolriRo.resource;

import java.util.ListResourceBundle;

/**
 * The class name must be exactly the base name plus "_es_ES", and the class must stay public with
 * a public no-argument constructor, because ResourceBundle.getBundle finds and creates it by
 * reflection. If it is renamed, requests for es_ES silently resolve to another candidate bundle
 * instead. A key missing from this table is looked up in the parent bundles, for example a plain
 * "_es" or base bundle if one exists. If no bundle in the chain has the key, getString throws
 * MissingResourceException.
 */
public class WorklistResourceBundle_es_ES extends ListResourceBundle {

   /**
    * ListResourceBundle calls this lazily, under its own lock, the first time a key is looked up
    * or enumerated, and copies every row into a HashMap. Each row must hold a String key at index
    * 0 and a non-null value at index 1. A null key or value raises NullPointerException, and a
    * non-String key raises ClassCastException. If a key appears twice, the later row replaces the
    * earlier one in the map.
    */
   public Object[][]getContents() { 
    // Hands back the shared static array itself, the same reference for every instance. The lookup
    // map is built from it only once, so changing the array after a bundle has served its first
    // lookup does not change what that bundle returns.
    return contents; 
  }

  static final Object[][] contents = new Object[][] { 
    
    //*******************************
    //    BUTTONS
    //*******************************
  
    { "BUTTON_ADVANCED_SEARCH_SEARCH", "Buscar" },
    { "BUTTON_APP_CHECK_ALL","Activar Todo" },
    { "BUTTON_APP_GO", "Ir" },
    { "BUTTON_APP_UNCHECK_ALL","Desactivar Todo" },
    { "BUTTON_ERROR_BACK", "Atr\u00e1s" },
    { "BUTTON_ERROR_SHOW_HIDE_DETAILS", "Mostrar/Ocultar Detalles" },

    { "BUTTON_LISTING_HIDECHART", "Ocultar Diagrama" },
    { "BUTTON_LISTING_SHOWCHART", "Mostrar Diagrama" },

    { "BUTTON_LOGIN", "Conectar"},

    { "BUTTON_TASK_ACTION_ADD_DOT", "Agregar..." },
    { "BUTTON_TASK_ACTION_CHANGE_DOT", "Cambiar..." },
    { "BUTTON_TASK_ACTION_REASSIGN", "Reasignar" },
    { "BUTTON_TASK_ACTION_REASSIGN_DOT", "Reasignar..." },
    { "BUTTON_TASK_ACTION_REQUEST_MORE_INFO", "Solicitar Informaci\u00f3n" },
    { "BUTTON_TASK_ACTION_REQUEST_MORE_INFO_DOT", "Solicitar m\u00e1s Informaci\u00f3n..." },
    { "BUTTON_TASK_ACTION_ROUTE", "Direccionar" },
    { "BUTTON_TASK_ACTION_ROUTE_DOT", "Direccionar..." },
    { "BUTTON_TASK_ACTION_UPDATE_FIELDS", "Actualizar Campos" },
    { "BUTTON_TASK_ACTION_UPDATE_FIELDS_DOT", "Actualizar Campos..." },
    { "BUTTON_TASK_ACTION_VIEW_HISTORY", "Ver Historial" },
    { "BUTTON_TASK_ACTION_VIEW_SUB_TASKS", "Ver Subtareas" },
  
    { "BUTTON_TASK_ATTACHMENT_ADD", "Agregar" },
    { "BUTTON_TASK_ATTACHMENT_DELETE", "Suprimir" },
    { "BUTTON_TASK_ATTACHMENT_UPLOAD", "Cargar" },

    { "BUTTON_TASK_COMMENTS_APPEND", "Agregar" },


    //*******************************
    //    DROPDOWNS
    //*******************************
    
    { "DROPDOWN_CATEGORY_ADMIN", "Administraci\u00f3n" },
    { "DROPDOWN_CATEGORY_ALL", "Todo" },
    { "DROPDOWN_CATEGORY_CREATOR", "Creador" },
    { "DROPDOWN_CATEGORY_GROUP", "Grupo" },
    { "DROPDOWN_CATEGORY_MY", "Yo" },
    { "DROPDOWN_CATEGORY_MY_AND_GROUP", "Yo y Grupo" },
    { "DROPDOWN_CATEGORY_OWNER", "Propietario" },
    { "DROPDOWN_CATEGORY_PREVIOUS", "Anterior" },
    { "DROPDOWN_CATEGORY_REPORTEES", "Receptores" },
    
    { "DROPDOWN_PRIORITY_ANY", "Cualquiera" },
    { "DROPDOWN_PRIORITY_FIVE", "5" },
    { "DROPDOWN_PRIORITY_FOUR", "4" },
    { "DROPDOWN_PRIORITY_ONE", "1" },
    { "DROPDOWN_PRIORITY_THREE", "3" },
    { "DROPDOWN_PRIORITY_TWO", "2" },
    
    { "DROPDOWN_SELECT_AN_ACTION", "-- Seleccione una Acci\u00f3n --" },
    { "DROPDOWN_SEPARATOR", "----------------------" },
    
    { "DROPDOWN_STATUS_ANY", "Cualquiera" },
    { "DROPDOWN_STATUS_ASSIGNED", "Asignado" },
    { "DROPDOWN_STATUS_COMPLETED", "Terminado" },
    { "DROPDOWN_STATUS_ERRORED", "Con Errores" },
    { "DROPDOWN_STATUS_EXPIRED", "Vencido" },
    { "DROPDOWN_STATUS_INFO_REQUESTED", "Informaci\u00f3n Solicitada" },
    { "DROPDOWN_STATUS_SUSPENDED", "Suspendido" },
    { "DROPDOWN_STATUS_WITHDRAWN", "Anulado" },
    
    { "DROPDOWN_TASK_ACTION_ACQUIRE", "Adquirir" },
    { "DROPDOWN_TASK_ACTION_ESCALATE", "Escalar" },
    { "DROPDOWN_TASK_ACTION_RELEASE", "Liberar" },
    { "DROPDOWN_TASK_ACTION_RENEW", "Renovar" },
    { "DROPDOWN_TASK_ACTION_RESUME", "Reanudar" },
    { "DROPDOWN_TASK_ACTION_ROUTE_SELECT_CONCLUSION", "-- Seleccione una Conclusi\u00f3n --" },
    { "DROPDOWN_TASK_ACTION_SUBMIT_MORE_INFO", "Enviar m\u00e1s Informaci\u00f3n" },
    { "DROPDOWN_TASK_ACTION_SUSPEND", "Suspender" },
    { "DROPDOWN_TASK_ACTION_WITHDRAW", "Anular" },
    
    
    //*******************************
    //    LABELS
    //*******************************

    { "LABEL_ADVANCED_SEARCH_BUSINESS_PROCESS","Proceso de Negocio:" },
    { "LABEL_ADVANCED_SEARCH_CREATE_DATE", "Fecha de Creaci\u00f3n:" },
    { "LABEL_ADVANCED_SEARCH_DATE_TO", "a" },
    { "LABEL_ADVANCED_SEARCH_EXP_DATE", "Fecha de Vencimiento:" },
    { "LABEL_ADVANCED_SEARCH_KEYWORD", "Palabra Clave:" },
    { "LABEL_ADVANCED_SEARCH_PRIORITY", "Prioridad:" },
    { "LABEL_ADVANCED_SEARCH_STATUS", "Estado:" },
    { "LABEL_ADVANCED_SEARCH_TASK_FILTER", "Filtro de Tarea:" },

    { "LABEL_APP_TASKS", "Tareas" },

    { "LABEL_BROWSER_TITLE", "Lista de Trabajo de Oracle BPEL" },

    { "LABEL_GROUP_INFO", "Informaci\u00f3n del Grupo" },
    { "LABEL_GROUP_INFO_FOR", "Informaci\u00f3n del Grupo para" },
    { "LABEL_GROUP_INFO_INDIRECT_USERS", "Usuarios Indirectos:" },

    { "LABEL_HEADER_CATEGORY", "Categor\u00eda" },
    { "LABEL_HEADER_KEYWORD", "Palabra Clave" },
    { "LABEL_HEADER_PRIORITY", "Prioridad" },
    { "LABEL_HEADER_SEARCH", "B\u00fasqueda:" },
    { "LABEL_HEADER_STATUS", "Estado" },
    { "LABEL_HEADER_USER", "Usuario:" },

    { "LABEL_IDENTITY_SERVICE_LOOKUP", "Consulta:" },
    { "LABEL_IDENTITY_SERVICE_LOOKUP_GROUP", "Grupo" },
    { "LABEL_IDENTITY_SERVICE_LOOKUP_REPORTEE", "Receptor" },
    { "LABEL_IDENTITY_SERVICE_LOOKUP_USER", "Usuario" },
    { "LABEL_IDENTITY_SERVICE_LOOKUP_USER_EMAIL", "Correo Electr\u00f3nico" },
    { "LABEL_IDENTITY_SERVICE_LOOKUP_USER_PHONE", "Tel\u00e9fono"},


    { "LABEL_LISTING_CHART", "Diagrama" },
    { "LABEL_LISTING_CHARTCOUNT", "Recuento" },
    { "LABEL_LISTING_CHARTTOTAL", "Total" },
    { "LABEL_LISTING_NEXTPAGE", "Siguiente" },
    { "LABEL_LISTING_PREVIOUSPAGE", "Anterior" },

    { "LABEL_LOGIN_PASSWORD", "Contrase\u00f1a:"},
    { "LABEL_LOGIN_USERNAME", "Usuario:"},

    { "LABEL_SUB_TASKS", "Subtareas" },

    { "LABEL_TASK_ACTION", "Acci\u00f3n" },
    { "LABEL_TASK_ACTION_REASSIGN_ASSIGNEES", "Personas Asignadas" },
    { "LABEL_TASK_ACTION_REASSIGN_CURRENT_ASSIGNEES", "Personas Asignadas Actuales" },
    { "LABEL_TASK_ACTION_REASSIGN_NEW_ASSIGNEES", "Nuevas Personas Asignadas" },
    { "LABEL_TASK_ACTION_ROUTE_ROUTE_TASK", "Direccionar Tarea" },
    { "LABEL_TASK_ACTION_ROUTE_ROUTING", "Direccionamiento" },
    { "LABEL_TASK_ACTIONS", "Acciones" },
    { "LABEL_TASK_ACTIONS_ERROR", "Error al obtener las acciones" },
    { "LABEL_TASK_ACTIONS_NONE", "Ninguno" },
    { "LABEL_TASK_ASSIGNEE", "Persona Asignada" },
    { "LABEL_TASK_ASSIGNEE_GROUP", "(G)" },
    { "LABEL_TASK_ASSIGNEE_USER", "(U)" },
    { "LABEL_TASK_ATTACHMENT", "Anexo" },
    { "LABEL_TASK_ATTACHMENT_ADD_FILE", "Agregar Anexo de Archivo" },
    { "LABEL_TASK_ATTACHMENT_ADD_URL", "Agregar URL" },
    { "LABEL_TASK_ATTACHMENT_FILE_NAME", "Nombre de Archivo:" },
    { "LABEL_TASK_ATTACHMENT_SUFFIX_FILE", "(A)" },
    { "LABEL_TASK_ATTACHMENT_SUFFIX_LINK", "(E)" },
    { "LABEL_TASK_ATTACHMENT_TYPE", "Tipo" },
    { "LABEL_TASK_ATTACHMENT_TYPE_FILE", "Archivo" },
    { "LABEL_TASK_ATTACHMENT_TYPE_LINK", "Enlace" },
    { "LABEL_TASK_ATTACHMENT_URL_EXAMPLE", "p. ej.," },
    { "LABEL_TASK_ATTACHMENT_URL_NAME", "Nombre:" },
    { "LABEL_TASK_ATTACHMENT_URL_URL", "URL:" },
    { "LABEL_TASK_ATTACHMENTS", "Anexos" },
    { "LABEL_TASK_COMMENTS", "Comentarios" },
    { "LABEL_TASK_COMMENTS_NEW", "Nuevos Comentarios" },
    { "LABEL_TASK_COMMENTS_PREVIOUS", "Comentarios Anteriores (S\u00f3lo Lectura)" },
    { "LABEL_TASK_CONCLUSION", "Conclusi\u00f3n" },
    { "LABEL_TASK_DETAILS_ACQUIRER", "Adquiriente:" },
    { "LABEL_TASK_DETAILS_ACTION", "Acci\u00f3n de Tarea:" },
    { "LABEL_TASK_DETAILS_ASSIGNEES", "Personas Asignadas:" },
    { "LABEL_TASK_DETAILS_ATTACHMENTS", "Anexos:" },
    { "LABEL_TASK_DETAILS_COMMENTS", "Comentarios:" },
    { "LABEL_TASK_DETAILS_CONCLUSION", "Conclusi\u00f3n:" },
    { "LABEL_TASK_DETAILS_CREATED", "Creado:" },
    { "LABEL_TASK_DETAILS_CREATOR", "Creador:" },
    { "LABEL_TASK_DETAILS_EXPIRATION_DATE", "Vencimiento:" },
    { "LABEL_TASK_DETAILS_LAST_MODIFIED", "Modificado:" },
    { "LABEL_TASK_DETAILS_LAST_MODIFIER", "Modificador:" },
    { "LABEL_TASK_DETAILS_NUMBER", "N\u00famero de Tarea:" },
    { "LABEL_TASK_DETAILS_OWNER", "Propietario:" },
    { "LABEL_TASK_DETAILS_PATTERN", "Patr\u00f3n:" },
    { "LABEL_TASK_DETAILS_PRIORITY", "Prioridad:" },
    { "LABEL_TASK_DETAILS_PROCESS", "Proceso:" },
    { "LABEL_TASK_DETAILS_STATE", "Estado:" },
    { "LABEL_TASK_DETAILS_SUBSTATE", "Subestado:" },
    { "LABEL_TASK_DETAILS_TASK_KEY", "Clave de Tarea:" },
    { "LABEL_TASK_EXPIRATIONDATE", "Fecha de Vencimiento" },
    { "LABEL_TASK_FUTURE_APPROVERS_TO_BE_DETERMINED", "A Determinar" },
    { "LABEL_TASK_HEADER_FIELDS", "Campos de Cabecera" },
    { "LABEL_TASK_HEADER_FIELDS_CURRENT_VALUE", "Valor Actual" },
    { "LABEL_TASK_HEADER_FIELDS_DATE_FORMAT_HINT", "(Formato MM/DD/AA)" },
    { "LABEL_TASK_HEADER_FIELDS_NAME", "Nombre" },
    { "LABEL_TASK_HEADER_FIELDS_NEW_VALUE", "Valor Nuevo" },
    { "LABEL_TASK_HISTORY", "Historial" },
    { "LABEL_TASK_HISTORY_PENDING", "Pendiente" },
    { "LABEL_TASK_HISTORY_PROCESS", "proceso" },
    { "LABEL_TASK_LASTMODIFIER", "\u00daltimo Modificador" },
    { "LABEL_TASK_MODIFIEDDATE", "Fecha de Modificaci\u00f3n" },
    { "LABEL_TASK_NUMBER", "N\u00famero" },
    { "LABEL_TASK_PRIORITY", "Prioridad" },
    { "LABEL_TASK_REQUEST_MORE_INFO", "Solicitar m\u00e1s Informaci\u00f3n" },
    { "LABEL_TASK_REQUEST_MORE_INFO_FROM_USER", "Del Usuario:" },
    { "LABEL_TASK_REQUEST_MORE_INFO_REAPPROVAL_NEEDED", "Nueva Aprobaci\u00f3n Necesaria:" },
    { "LABEL_TASK_SEQUENCE", "Secuencia" },
    { "LABEL_TASK_STATE_ASSIGNED", "Asignada" },
    { "LABEL_TASK_STATE_COMPLETED", "Terminada" },
    { "LABEL_TASK_STATE_ERRORED", "Con Errores" },
    { "LABEL_TASK_STATE_EXPIRED", "Vencida" },
    { "LABEL_TASK_STATE_INFO_REQUESTED", "Informaci\u00f3n Solicitada" },
    { "LABEL_TASK_STATE_STALE", "Anticuada" },
    { "LABEL_TASK_STATE_SUSPENDED", "Suspendida" },
    { "LABEL_TASK_STATE_WITHDRAWN", "Anulada" },
    { "LABEL_TASK_STATUS", "Estado" },
    { "LABEL_TASK_SUBSTATE_ACQUIRED", "Adquirida" },
    { "LABEL_TASK_SUBSTATE_ASSIGNED", "Asignada" },
    { "LABEL_TASK_SUBSTATE_ESCALATED", "Escalada" },
    { "LABEL_TASK_SUBSTATE_INFO_SUBMITTED", "Informaci\u00f3n Enviada" },
    { "LABEL_TASK_SUBSTATE_REASSIGNED", "Reasignada" },
    { "LABEL_TASK_SUBSTATE_RELEASED", "Liberada" },
    { "LABEL_TASK_SUBSTATE_RENEWED", "Renovada" },
    { "LABEL_TASK_SUBSTATE_RESUMED", "Reanudada" },
    { "LABEL_TASK_SUBSTATE_ROUTED", "Direccionada" },
    { "LABEL_TASK_TASK_ATTACHMENTS", "Anexos de Tarea" },
    { "LABEL_TASK_TASK_COMMENTS", "Comentarios de Tarea" },
    { "LABEL_TASK_TASK_HEADER_FIELDS", "Campos de Cabecera de Tarea" },
    { "LABEL_TASK_TASK_HISTORY", "Historial de Tareas" },
    { "LABEL_TASK_TASK_HISTORY_PARENT", "Historial de Tareas Principales" },
    { "LABEL_TASK_TITLE", "T\u00edtulo" },
    { "LABEL_TASK_VERSION_REASON_ACQUIRED", "Tarea Adquirida" },
    { "LABEL_TASK_VERSION_REASON_ATTACHMENT_ADDED", "Anexo Agregado" },
    { "LABEL_TASK_VERSION_REASON_ATTACHMENT_REMOVED", "Anexo Eliminado" },
    { "LABEL_TASK_VERSION_REASON_COMMENT_UPDATED", "Comentario Actualizado" },
    { "LABEL_TASK_VERSION_REASON_CONCLUSION_UPDATED", "Conclusi\u00f3n Actualizada" },
    { "LABEL_TASK_VERSION_REASON_ESCALATED", "Tarea Escalada" },
    { "LABEL_TASK_VERSION_REASON_EXPIRED", "Tarea Vencida" },
    { "LABEL_TASK_VERSION_REASON_INFO_REQUESTED", "Informaci\u00f3n Solicitada" },
    { "LABEL_TASK_VERSION_REASON_INFO_SUBMITTED", "Informaci\u00f3n Enviada" },
    { "LABEL_TASK_VERSION_REASON_INITIATED", "Tarea Creada" },
    { "LABEL_TASK_VERSION_REASON_REASSIGNED", "Tarea Reasignada" },
    { "LABEL_TASK_VERSION_REASON_REINITIATED", "Tarea Reiniciada" },
    { "LABEL_TASK_VERSION_REASON_RELEASED", "Tarea Liberada" },
    { "LABEL_TASK_VERSION_REASON_RENEWED", "Tarea Renovada" },
    { "LABEL_TASK_VERSION_REASON_RESUMED", "Tarea Reanudada" },
    { "LABEL_TASK_VERSION_REASON_ROUTED", "Tarea Direccionada" },
    { "LABEL_TASK_VERSION_REASON_STALE", "Despliegue del Proceso Anulado" },
    { "LABEL_TASK_VERSION_REASON_SUSPENDED", "Tarea Suspendida" },
    { "LABEL_TASK_VERSION_REASON_UPDATED", "Tarea Actualizada" },
    { "LABEL_TASK_VERSION_REASON_WITHDRAWN", "Tarea Anulada" },


    { "LABEL_USER_INFO", "Informaci\u00f3n de Usuario" },
    { "LABEL_USER_INFO_CELL_PHONE", "Tel\u00e9fono M\u00f3vil:" },
    { "LABEL_USER_INFO_DIRECT_USERS", "Usuarios Directos:" },
    { "LABEL_USER_INFO_EMAIL", "Correo Electr\u00f3nico:" },
    { "LABEL_USER_INFO_FAX", "Fax:" },
    { "LABEL_USER_INFO_FOR", "Informaci\u00f3n de Usuario para" },
    { "LABEL_USER_INFO_GROUPS", "Grupos:" },
    { "LABEL_USER_INFO_MANAGER", "Gestor:" },
    { "LABEL_USER_INFO_NAME", "Nombre:" },
    { "LABEL_USER_INFO_REPORTEES", "Receptores:" },
    { "LABEL_USER_INFO_ROLES", "Roles:" },
    { "LABEL_USER_INFO_TITLE", "T\u00edtulo:" },
    { "LABEL_USER_INFO_WORK_PHONE", "Tel\u00e9fono del Trabajo:" },

    //*******************************
    //    LINKS
    //*******************************

    { "LINK_APP_HOME", "Inicio" },

    { "LINK_HEADER_ADVANCEDSEARCH", "B\u00fasqueda Avanzada" },
    { "LINK_HEADER_LOGOUT", "Desconectar" },

    { "LINK_TASK_BUSINESS_PROCESS_HISTORY", "Historial de Procesos de Negocio" },
    { "LINK_TASK_DETAILS", "Detalles de la Tarea" },


    //*******************************
    //    MESSAGES
    //*******************************
 
    { "MESSAGE_ERROR_OCCURED", "Se ha producido un error al procesar la solicitud." },

    { "MESSAGE_FOOTER_PAGE_REFRESHED_ON", "P\u00e1gina Refrescada el" },

    { "MESSAGE_HEADER_REQUEST_FAILED", "La solicitud no se ha realizado correctamente." },
    { "MESSAGE_HEADER_REQUEST_SUCCESSFUL", "La solicitud se ha procesado correctamente" },

    { "MESSAGE_IDENTITY_SERVICE_LOOKUP_CHOOSE", "Primero debe seleccionar a un usuario/grupo mediante una consulta." },

    { "MESSAGE_LISTING_NOTASKS", "No hay tareas que mostrar." },

    { "MESSAGE_LOGIN_FAILED", "Fallo de Conexi\u00f3n" },
    { "MESSAGE_LOGIN_FAILURE_REASON", "motivo" },

    { "MESSAGE_TASK_ACTION_CONFIRM", "\u00bfSeguro que desea realizar la acci\u00f3n &quot;{0}&quot; en la tarea &quot;{1}&quot;?" },

    { "MESSAGE_TASK_ACTION_ROUTE_CHOOSE_CONCLUSION", "Debe seleccionar una conclusi\u00f3n v\u00e1lida antes de direccionar una tarea."},

    { "MESSAGE_TASK_DETAILS_NO_ATTACHMENTS", "No hay anexos que mostrar." },
    { "MESSAGE_TASK_DETAILS_SEQUENCE", "Detalles del N\u00famero de Secuencia" },
    { "MESSAGE_TASK_DETAILS_VIEW_SEQUENCE", "Ver N\u00famero de la Secuencia de Tarea" },

    { "MESSAGE_TASK_FUTURE_APPROVERS_CAN_CHANGE", "las futuras personas asignadas pueden cambiar." },

    { "MESSAGE_TASK_HISTORY_NONE", "No hay ning\u00fan historial que mostrar." },

    { "MESSAGE_TASK_PATTERN_FYI", "Tarea Informativa" },
    { "MESSAGE_TASK_PATTERN_PARALLEL", "Flujo de Trabajo Paralelo" },
    { "MESSAGE_TASK_PATTERN_SEQUENTIAL", "Flujo de Trabajo Secuencial" },
    { "MESSAGE_TASK_PATTERN_SEQUENTIAL_ADHOC", "Flujo de Trabajo Ad-Hoc" },
    { "MESSAGE_TASK_PATTERN_SEQUENTIAL_WITH_ESCALATION", "Flujo de Trabajo Secuencial con Escalamiento Autom\u00e1tico" },
    { "MESSAGE_TASK_PATTERN_SIMPLE", "Flujo de Trabajo Sencillo" },
    { "MESSAGE_TASK_PATTERN_SIMPLE_WITH_ESCALATION", "Flujo de Trabajo Sencillo con Escalamiento Autom\u00e1tico" },
    { "MESSAGE_TASK_PATTERN_SIMPLE_WITH_RENEWAL", "Flujo de Trabajo Sencillo con Renovaci\u00f3n Autom\u00e1tica" },

    { "MESSAGE_TASK_PAYLOAD_ERROR", "Error: No se ha podido crear la pantalla de payload por defecto para esta tarea." },

  };
}
