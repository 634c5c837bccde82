#!/bin/sh
# Substitut de GenBI, que exporta el fitxer Bi d'un esquema
[ -n "$PASSWORD" ] || exit 1
echo "$1" > "$2/$1.dmp"
