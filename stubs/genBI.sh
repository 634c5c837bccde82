#!/bin/sh
# Substitut de GenBI, que exporta el fitxer Bi d'un esquema
[ -n "$2" ] || exit 1
echo "$1" > "$3/$1.dmp"
