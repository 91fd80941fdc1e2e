-- Table of CustomerEJB, keyed by email. Its INSERT names no columns: keep this column order.
CREATE TABLE loan_customer (
  ssn      VARCHAR(11),
  name     VARCHAR(100),
  email    VARCHAR(100) PRIMARY KEY,
  provider VARCHAR(100),
  status   CHAR(1)
);
