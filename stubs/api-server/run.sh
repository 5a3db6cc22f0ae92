#!/bin/bash
# Starts the catalogue API stand-in (ApiServer.kt) on 127.0.0.1:${1:-8080} from this folder's
# catalog.json. Needs the compiled app classes: run ./build.sh -o once before.
cd "$(dirname "$0")/../.." || exit 1
m2=${MAVEN_REPO:-$HOME/.m2/repository}
cp=target/classes
for j in org/jetbrains/kotlin/kotlin-stdlib/2.4.21/kotlin-stdlib-2.4.21.jar com/squareup/moshi/moshi/1.15.2/moshi-1.15.2.jar; do cp=$cp:$m2/$j; done
cp=$cp:$(ls $m2/com/squareup/okio/okio-jvm/*/okio-jvm-*.jar | grep -v sources | tail -1)
exec java -cp "$cp" apiserver.ApiServerKt "${1:-8080}" stubs/api-server/catalog.json
