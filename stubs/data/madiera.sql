-- Sample thesaurus for telnebex.example.MadieraExample. Terms are URL-encoded, as the
-- program decodes them; lang 1 = EN, 3 = FR; code = concept id.
DROP TABLE IF EXISTS dbo_elsst_class;
DROP TABLE IF EXISTS dbo_elsst_scope;
DROP TABLE IF EXISTS dbo_elsst_thes;
CREATE TABLE dbo_elsst_class (term VARCHAR(255), lang INT, code VARCHAR(64));
CREATE TABLE dbo_elsst_scope (term VARCHAR(255), scope VARCHAR(1024), smark INT, lang INT);
CREATE TABLE dbo_elsst_thes (term VARCHAR(255), lang INT, type INT, relat VARCHAR(255));

INSERT INTO dbo_elsst_class VALUES
 ('EDUCATION', 1, '100'),
 ('HIGHER+EDUCATION', 1, '110'),
 ('DOCTORAL+STUDIES', 1, '111'),
 ('STUDENTS', 1, '120'),
 ('%C3%89DUCATION', 3, '100'),
 ('ENSEIGNEMENT+SUP%C3%89RIEUR', 3, '110'),
 ('%C3%89TUDIANTS', 3, '120');

-- smark 1: scope note (comment); any other mark: translation note
INSERT INTO dbo_elsst_scope VALUES
 ('HIGHER+EDUCATION', 'Education+beyond+secondary+level%2C+leading+to+a+degree.', 1, 1),
 ('%C3%89TUDIANTS', 'Personnes+inscrites+dans+un+%C3%A9tablissement+d%27enseignement.', 1, 3),
 ('ENSEIGNEMENT+SUP%C3%89RIEUR', 'Traduit+de+l%27anglais+%C2%AB+higher+education+%C2%BB.', 2, 3);

-- type 2 USE (term is a synonym of relat), 4 SEE (relat is a synonym of term), 5 ignored,
-- 6 broader, 7 top, 8 related
INSERT INTO dbo_elsst_thes VALUES
 ('UNIVERSITIES', 1, 2, 'HIGHER+EDUCATION'),
 ('HIGHER+EDUCATION', 1, 4, 'COLLEGES'),
 ('HIGHER+EDUCATION', 1, 4, 'UNIVERSITIES'),
 ('UNIVERSIT%C3%89S', 3, 2, 'ENSEIGNEMENT+SUP%C3%89RIEUR'),
 ('EDUCATION', 1, 5, 'HIGHER+EDUCATION'),
 ('HIGHER+EDUCATION', 1, 6, 'EDUCATION'),
 ('HIGHER+EDUCATION', 1, 7, 'EDUCATION'),
 ('DOCTORAL+STUDIES', 1, 6, 'HIGHER+EDUCATION'),
 ('DOCTORAL+STUDIES', 1, 7, 'EDUCATION'),
 ('HIGHER+EDUCATION', 1, 8, 'STUDENTS'),
 ('STUDENTS', 1, 8, 'HIGHER+EDUCATION'),
 ('ENSEIGNEMENT+SUP%C3%89RIEUR', 3, 6, '%C3%89DUCATION'),
 ('ENSEIGNEMENT+SUP%C3%89RIEUR', 3, 7, '%C3%89DUCATION'),
 ('ENSEIGNEMENT+SUP%C3%89RIEUR', 3, 8, '%C3%89TUDIANTS');
