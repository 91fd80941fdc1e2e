-- Table of AccountEJB. Its INSERT names no columns: keep this column order.
CREATE TABLE bank_account (
  account_id VARCHAR(64) PRIMARY KEY,
  balance    DOUBLE PRECISION
);
