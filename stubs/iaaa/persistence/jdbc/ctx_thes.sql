-- Stands in, on PostgreSQL, for the Oracle Text package CTX_THES that ThesaurusCatalogDB calls
-- (CREATE_THESAURUS, DROP_THESAURUS), and holds the TERM table of the ODBC thesaurus database.
-- Run by .ci/run as the database's owner; running it again changes nothing.
CREATE SCHEMA IF NOT EXISTS ctx_thes;

CREATE TABLE IF NOT EXISTS ctx_thes.thesauri (
	name varchar(255) PRIMARY KEY
);

-- A name already present violates the key and raises an error, as Oracle Text does.
CREATE OR REPLACE PROCEDURE ctx_thes.create_thesaurus(tname varchar)
LANGUAGE plpgsql AS $$
BEGIN
	INSERT INTO ctx_thes.thesauri (name) VALUES (tname);
END $$;

CREATE OR REPLACE PROCEDURE ctx_thes.drop_thesaurus(tname varchar)
LANGUAGE plpgsql AS $$
BEGIN
	DELETE FROM ctx_thes.thesauri WHERE name = tname;
	IF NOT FOUND THEN
		RAISE EXCEPTION 'thesaurus % does not exist', tname;
	END IF;
END $$;

CREATE TABLE IF NOT EXISTS term (
	thesaurus varchar(255),
	term varchar(255)
);
