-- The server database's tables and columns that the app's SQL names, in their plainest form.
CREATE SCHEMA IF NOT EXISTS dbo;
SET SCHEMA dbo;

CREATE TABLE M_application (app_id INT, admob INT);
CREATE TABLE version_table (version VARCHAR(20), message VARCHAR(500));

CREATE TABLE M_user (
    Username VARCHAR(50),
    Password VARCHAR(50),
    ISActive BIT,
    UserType INT,
    DISTRICT_ID INT,
    BLOCK_ID INT,
    panchayat_id INT,
    NAME VARCHAR(100),
    Device_ID VARCHAR(100),
    Last_Login_Date DATETIME,
    Last_Login_Location VARCHAR(500)
);
CREATE TABLE lokos_district (district_id INT, district_name VARCHAR(100));
CREATE TABLE lokos_block (block_id INT, block_name VARCHAR(100));
CREATE TABLE lokos_panchayat (panchayat_id INT, panchayat_name VARCHAR(100));
CREATE TABLE m_cm_profile (cm_id INT, cm_mobile VARCHAR(50));

CREATE TABLE MP_SHG_CM (shg_id INT, cm_id INT);
CREATE TABLE m_shg_details (id INT, shg_name VARCHAR(200));
CREATE TABLE mp_shg_details (shg_id INT, shg_code VARCHAR(50));
CREATE TABLE beneficiary_details (id INT, shg_code VARCHAR(50), member_name VARCHAR(200), f_h_s_m_name VARCHAR(200));

CREATE TABLE Beneficiary_Profile_Update (beneficiary_id INT);
CREATE TABLE T_Beneficiary_Business_Info (beneficiary_id INT);
CREATE TABLE T_Beneficiary_Training_Info (beneficiary_id INT);
