create table if not exists bitbcontrol (esquema varchar primary key, password varchar, resultat int, data timestamp);
create table if not exists bitbfase (fase varchar(1));
