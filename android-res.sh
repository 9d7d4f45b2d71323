#!/bin/sh
# Run by Maven (generate-sources) after dependency:copy-dependencies has put every AAR of the
# dependency graph into $T/aar/<scope>/.
# 1. Copies the sources that are in the build (src/main/java less the globs of $EXCLUDED, and
#    stubs/) to $T/src-in, which both compilers take.
# 2. Puts the AARs' classes on the class paths and compiles app + library resources with aapt v1
#    into R.java files and $T/resources.ap_.
set -e
T=$(mkdir -p ${1:-target} && cd ${1:-target} && pwd)
FW=${FW:-/usr/share/android-framework-res/framework-res.apk}   # Debian android-framework-res: API 29
FW_API=${FW_API:-29}
G=$T/generated-sources/r
rm -rf $T/aar/x $G $T/src-in && mkdir -p $T/classes $T/test-classes $G $T/src-in

# 1. sources in the build
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') |
  EXCLUDED="$EXCLUDED" perl -ne 'BEGIN { for (split /\s+/, $ENV{EXCLUDED}) { next unless length;
      my $r = quotemeta $_; $r =~ s/\\\*\\\*/.*/g; $r =~ s/\\\*/[^\/]*/g; push @x, qr/^$r$/ } }
    chomp; my $f = $_; print "$f\n" unless grep { $f =~ $_ } @x' > $T/src-in.txt
(cd src/main/java && cpio -pdm --quiet $T/src-in < $T/src-in.txt)
if [ -d stubs ]; then (cd stubs && find . -type f \( -name '*.java' -o -name '*.kt' \) | cpio -pdm --quiet $T/src-in); fi

# 2. AARs and resources
RES= PKGS=
for f in $T/aar/*/*.aar; do
  d=$T/aar/x/$(basename $f .aar); mkdir -p $d; unzip -q -o $f -d $d
  case $f in */test/*) out=$T/test-classes;; *) out=$T/classes;; esac
  for j in $d/classes.jar $d/libs/*.jar; do if [ -f $j ]; then unzip -q -o $j -d $out; fi; done
  if [ $out = $T/classes ]; then
    if [ -d $d/res ]; then RES="$RES -S $d/res"; fi
    if [ -s $d/R.txt ]; then PKGS="$PKGS $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
  fi
done
# Duplicate classes (e.g. an old -ktx next to the KMP artifact that absorbed it) would silently overwrite each other
DUPS=$(for j in $T/aar/x/*/classes.jar $T/aar/x/*/libs/*.jar; do if [ -f $j ]; then unzip -Z1 $j; fi; done | grep '\.class$' | grep -v '^META-INF/' | sort | uniq -d)
if [ -n "$DUPS" ]; then echo "Duplicate classes in AARs:" $DUPS >&2; exit 1; fi
perl fix-res.pl $FW $FW_API $T/aar/x/*/res
ASSETS=; if [ -d src/main/assets ]; then ASSETS="-A src/main/assets"; fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW -S src/main/res $RES $ASSETS -J $G -F $T/resources.ap_
APP=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
R=$G/$(echo $APP | tr . /)/R.java
# aapt v1 wants attr as type 0x01, where the first commit's R classes have anim (0x7f01xxxx) and attr
# is 0x7f04xxxx: public.xml pins them the other way round, and this swaps the two type ids back in the
# resource table, the compiled XML files and R.java.
python3 swap-types.py 01 04 $T/resources.ap_ $R
# One R for the app; each library's R only extends its nested classes (static fields resolve through
# superclasses). A package whose R is one of the tree's own sources keeps that one.
sed -i 's/public static final class/public static class/' $R
# The app's own modules whose R classes a real build generates too (the code refers to them).
MODULES="com.fenrorio.lazypay com.fenrorio.sdkui com.fenrorio.graphics com.sellerix.sdk com.galtatia.eatclub"
for p in $(echo $PKGS $MODULES | tr ' ' '\n' | sort -u); do
  dir=$(echo $p | tr . /)
  if [ -f src/main/java/$dir/R.java ] || [ -f stubs/$dir/R.java ]; then continue; fi
  mkdir -p $G/$dir
  { echo "package $p; public final class R {"
    sed -n "s/^    public static class \([a-z]*\) {/  public static final class \1 extends $APP.R.\1 {}/p" $R
    echo "}"; } > $G/$dir/R.java
done
# copy-dependencies leaves old versions in place: the next build copies the AARs afresh
rm -rf $T/aar/compile $T/aar/runtime $T/aar/test $T/aar/provided
