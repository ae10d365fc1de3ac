JAR := target/android-all-14-robolectric-10818077.jar
R := src/main/java/com/peldezo/boat/R.java

all: target/app.ap_ target/classes

$(JAR):
	mvn -q dependency:copy -Dartifact=org.robolectric:android-all:14-robolectric-10818077 -DoutputDirectory=target

target/app.ap_: $(JAR) src/main/AndroidManifest.xml $(shell find src/main/res -type f)
	mkdir -p target/gen
	aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -I $(JAR) -F $@ -J target/gen

target/classes: $(shell find src/main/java -name '*.java')
	javac -d $@ $^

test: all
	@ids() { sed -n "/class $$1 /,/}/s/.* \([A-Za-z_]*=0x[0-9a-f]*\);/\1/p" $$2 | sort; }; \
	pass=0; fail=0; for c in drawable id layout string style; do \
	  if [ "$$(ids $$c target/gen/R.java)" = "$$(ids $$c $(R))" ]; then pass=$$((pass+1)); \
	  else fail=$$((fail+1)); echo "R.$$c differs"; fi; done; \
	echo "$$pass passed, $$fail failed"; [ $$fail -eq 0 ]

.PHONY: all test
