-- The bundled database: the build turns this file into assets/ServiceAppDb.sqlite (sqlite3),
-- which sqlite/ServiceAppDBManager copies into place on a fresh install or a new dbVer.txt.
-- The tables the app creates itself (environment, region, product, error_code, ...) are made by
-- ServiceAppDBHelper.createTable after the copy.

-- Regions and countries for the locale screen. LEVEL 1 rows are the first list: REGION_CODE '-'
-- is a heading, other rows are shown when their REGION_CODE is in the region table (or empty).
-- LEVEL 2 rows are the countries inside a LANGUAGE_CODE (LANGUAGE_SET other than '-').
CREATE TABLE Country (LANGUAGE_CODE TEXT, LOCALE TEXT, COUNTRY_INDEX INTEGER, COUNTRY_NAME TEXT,
    LANGUAGE_SET TEXT, SUFFIX TEXT, LEVEL TEXT, FLAG TEXT, CORPORATION_CODE TEXT, REGION_CODE TEXT);
INSERT INTO Country VALUES
    ('en_HQ', 'en', 1, 'global', '-', '', '1', '', 'HQ', '-'),
    ('en_HQ', 'en', 2, 'Global (English)', '-', '', '1', '', 'HQ', 'global'),
    ('en_HQ', 'en', 3, 'North America Region', '-', '', '1', '', 'HQ', '-'),
    ('en_US', 'en', 4, 'United States', '-', '', '1', '', 'LGEUS', 'us'),
    ('en_HQ', 'en', 5, 'EU Region', '-', '', '1', '', 'HQ', '-'),
    ('en_EU', 'en', 6, 'Europe', '-', '', '1', '', 'LGEEU', 'eu'),
    ('en_HQ', 'en', 7, 'Asia Region', '-', '', '1', '', 'HQ', '-'),
    ('ko_KR', 'ko', 8, 'Korea', '-', '', '1', '', 'LGEKR', 'kr'),
    ('en_EU', 'en', 20, 'Germany', 'en', '_de', '2', '', 'LGEDG', 'eu'),
    ('en_EU', 'en', 21, 'France', 'en', '_fr', '2', '', 'LGEFS', 'eu'),
    ('en_EU', 'en', 22, 'Spain', 'en', '_es', '2', '', 'LGEES', 'eu'),
    ('en_HQ', 'en', 23, 'Australia', 'en', '_au', '2', '', 'LGEAP', 'global'),
    ('en_HQ', 'en', 24, 'India', 'en', '_in', '2', '', 'LGEIL', 'global'),
    ('en_US', 'en', 25, 'United States', 'en', '_us', '2', '', 'LGEUS', 'us'),
    ('ko_KR', 'ko', 26, 'Korea', 'ko', '_kr', '2', '', 'LGEKR', 'kr');

-- Model search: model name, product and product code.
CREATE TABLE Model (ModelName TEXT, Product TEXT, ProductCode TEXT);
INSERT INTO Model VALUES
    ('ARUN080LSS0', 'MULTI V 5', 'MV5'),
    ('ARUN100LSS0', 'MULTI V 5', 'MV5'),
    ('ARUM080LTE5', 'MULTI V 5', 'MV5'),
    ('ARUB060GSS4', 'MULTI V S', 'MVS'),
    ('AMNW09GSJB0', 'Wall Mounted', 'SM'),
    ('ARNU24GTPA4', 'Ceiling Cassette', 'SM'),
    ('ARNU36GB8Z4', 'Ducted', 'SM');

-- Indoor units for the refrigerant calculator: name, model, the refrigerant amount (kg) per
-- capacity (kBtu/h; ERV rows use the 500/800/1000 CMH columns) and the unit type (iduType:
-- 1 MULTI V only, 2 other systems only, 3 both, 4 R32).
CREATE TABLE RefrigerantIndoorData (_id INTEGER PRIMARY KEY, iduName TEXT, modelName TEXT,
    ca5 TEXT, ca7 TEXT, ca9 TEXT, ca12 TEXT, ca15 TEXT, ca18 TEXT, ca21 TEXT, ca24 TEXT, ca28 TEXT,
    ca30 TEXT, ca36 TEXT, ca42 TEXT, ca48 TEXT, ca54 TEXT, ca60 TEXT, ca76 TEXT, ca96 TEXT, iduType TEXT);
INSERT INTO RefrigerantIndoorData VALUES
    (1, 'Wall Mounted', 'ARNU**GSJ*', '0.13', '0.14', '0.16', '0.19', '0.21', '0.25', '0.27', '0.31', '', '', '', '', '', '', '', '', '', '3'),
    (2, 'Ceiling Cassette 4 Way', 'ARNU**GTP*', '', '', '0.22', '0.24', '0.26', '0.32', '0.36', '0.40', '0.44', '0.48', '0.52', '0.56', '', '', '', '', '', '1'),
    (3, 'Ceiling Concealed Duct', 'ARNU**GB8*', '0.19', '0.21', '0.23', '0.28', '0.30', '0.34', '0.38', '0.42', '0.46', '0.50', '0.54', '0.60', '0.66', '0.72', '0.78', '', '', '2'),
    (4, 'ERV DX', 'LZ-H***GXN0', '', '', '', '0.35', '', '0.45', '', '0.55', '', '', '', '', '', '', '', '', '', '3'),
    (5, 'Wall Mounted R32', 'AMNW**GSJ*', '0.12', '0.13', '0.15', '0.18', '0.20', '0.23', '', '', '', '', '', '', '', '', '', '', '', '4'),
    (6, 'Ceiling Concealed Duct High Static', 'ARNU**GM2*', '', '', '0.25', '0.28', '0.31', '0.34', '0.37', '0.40', '0.44', '0.48', '0.54', '0.60', '0.66', '0.72', '0.78', '0.90', '1.10', '1');

-- Technical bulletins shipped with the app; the login refreshes them from technicalbulletin/.
CREATE TABLE Technical_Bulletin (LANGUAGE_CODE TEXT, SEQ TEXT, TYPE_NAME TEXT, TITLE TEXT,
    FILE_NAME TEXT, FILE_URL TEXT, DATE TEXT, SPEC_FILE_NAME TEXT, SPEC_FILE_URL TEXT,
    CATEGORY_LV3 TEXT, TABLE_NAME TEXT, REGION_NAME TEXT, CATEGORY_LV2 TEXT);
INSERT INTO Technical_Bulletin VALUES
    ('en_HQ', '1001', 'Service Bulletin', 'MULTI V 5 outdoor unit PCB replacement', 'TB_1001.pdf', 'bulletin/TB_1001.pdf', '2020-03-02', '', '', 'MULTI V 5', 'Technical_Bulletin', '', 'VRF'),
    ('en_HQ', '1002', 'Service Bulletin', 'Error code 104 communication check', 'TB_1002.pdf', 'bulletin/TB_1002.pdf', '2020-06-15', '', '', 'MULTI V S', 'Technical_Bulletin', '', 'VRF'),
    ('ko_KR', '1003', 'Service Bulletin', 'Wall mounted unit drain pump check', 'TB_1003.pdf', 'bulletin/TB_1003.pdf', '2021-01-20', '', '', 'Wall Mounted', 'Technical_Bulletin', '', 'RAC');
