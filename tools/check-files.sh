#!/usr/bin/env bash
# Quick check of a few sources without a whole build: compiles the given .kt and .java files (paths under
# src/main/java or stubs/) against the last build's classes (app/target/classes) and the app's class path.
# The resources are linked anew (so new R names resolve); needs one `mvn -B install` first.
# Output goes to /tmp/check-files-$$; errors are printed.
#   tools/check-files.sh src/main/java/net/evvotec/sip/Foo.kt src/main/java/net/evvotec/sip/Bar.java
set -euo pipefail
cd "$(dirname "$0")/.."
M=$HOME/.m2/repository/org/jetbrains
K=2.3.21
[ -s app/target/classpath.txt ] || (cd app && mvn -B -o -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=compile >/dev/null)
OUT=/tmp/check-files-$$; mkdir -p $OUT/r-classes
python3 tools/link-resources.py $OUT .
javac -nowarn -proc:none -d $OUT/r-classes $(find $OUT/target/generated-sources/r -name R.java)
CP="$OUT/r-classes:app/target/classes:$(cat app/target/classpath.txt)"
KC="$M/kotlin/kotlin-compiler-embeddable/$K/kotlin-compiler-embeddable-$K.jar:$M/kotlin/kotlin-stdlib/$K/kotlin-stdlib-$K.jar"
KC="$KC:$M/kotlin/kotlin-script-runtime/$K/kotlin-script-runtime-$K.jar:$M/kotlin/kotlin-daemon-embeddable/$K/kotlin-daemon-embeddable-$K.jar"
KC="$KC:$(ls $M/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar | head -1):$M/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar"
KC="$KC:$M/annotations/26.0.2-1/annotations-26.0.2-1.jar"
KT=$(printf '%s\n' "$@" | grep -E '\.(kt|java)$' || true)
if grep -q '\.kt$' <<< "$KT"; then
  java -Xmx2500m -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -jvm-target 17 -no-stdlib -no-reflect \
    -Xnullability-annotations=@android.annotation:warn \
    -Xplugin=$M/kotlin/kotlin-compose-compiler-plugin-embeddable/$K/kotlin-compose-compiler-plugin-embeddable-$K.jar \
    -Xplugin=$M/kotlin/kotlin-serialization-compiler-plugin-embeddable/$K/kotlin-serialization-compiler-plugin-embeddable-$K.jar \
    -Xplugin=$M/kotlin/kotlin-parcelize-compiler/$K/kotlin-parcelize-compiler-$K.jar \
    -Xfriend-paths=app/target/classes -cp "$CP" -d $OUT $KT
fi
JAVA=$(grep '\.java$' <<< "$KT" || true)
[ -z "$JAVA" ] || javac -nowarn -Xmaxerrs 1000 -proc:none -d $OUT -cp "$OUT:$CP" $JAVA
echo "compiled into $OUT"
