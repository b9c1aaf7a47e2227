#!/usr/bin/env python3
"""Build helper for the AARs' resources and R classes (Debian's aapt is aapt1).
fix AARDIR OUTDIR: copies each AAR's res/ into OUTDIR/<aar>, rewritten into what aapt1 accepts.
rgen AARDIR R.txt GENDIR: writes each AAR package's R.java with the app's final ids (0 where the linked set lacks one).
jetify CLASSDIR: points the class files that still name the old support library at AndroidX, as Android's build does."""
import os, re, shutil, sys
MAX_API = 29  # /usr/share/android-framework-res/framework-res.apk


def too_new(dirname):
    m = re.search(r"-v(\d+)$", dirname)
    return m is not None and int(m.group(1)) > MAX_API


def fix_values(text):
    text = re.sub(r"<(macro|overlayable|staging-public-group)\b.*?</\1>", "", text, flags=re.S)
    text = re.sub(r"<(macro|overlayable|staging-public-group)\b[^>]*/>", "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):
        seen, out = set(), []
        for part in re.split(r"(<attr\b[^>]*?/>|<attr\b.*?</attr>)", m.group(2), flags=re.S):
            n = re.match(r'<attr\b[^>]*name="([^"]+)"', part)
            if n:
                if n.group(1) in seen:
                    continue
                seen.add(n.group(1))
                if n.group(1).startswith("android:"):
                    part = re.sub(r'\s+format="[^"]*"', "", part)
            out.append(part)
        return m.group(1) + "".join(out) + m.group(3)
    return re.sub(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", styleable, text, flags=re.S)


def fix(aardir, outdir):
    for aar in sorted(os.listdir(aardir)):
        res = os.path.join(aardir, aar, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        ids = set()
        dst = os.path.join(outdir, aar)
        for d in os.listdir(res):
            if too_new(d):
                continue
            for f in os.listdir(os.path.join(res, d)):
                src = os.path.join(res, d, f)
                os.makedirs(os.path.join(dst, d), exist_ok=True)
                if f.endswith(".xml"):
                    text = open(src, encoding="utf-8").read()
                    ids.update(re.findall(r'@\+?id/([A-Za-z0-9_.]+)', text))
                    if d.startswith("values"):
                        text = fix_values(text)
                    open(os.path.join(dst, d, f), "w", encoding="utf-8").write(text)
                else:
                    shutil.copy(src, os.path.join(dst, d, f))
        if ids:
            os.makedirs(os.path.join(dst, "values"), exist_ok=True)
            with open(os.path.join(dst, "values", "zz_generated_ids.xml"), "w") as out:
                out.write("<resources>\n" + "".join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")


def read_symbols(path):
    table = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def rgen(aardir, rtxt, gendir):
    app = read_symbols(rtxt)
    for aar in sorted(os.listdir(aardir)):
        sym, man = os.path.join(aardir, aar, "R.txt"), os.path.join(aardir, aar, "AndroidManifest.xml")
        if not os.path.isfile(sym) or not os.path.isfile(man):
            continue
        pkg = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read()).group(1)
        if pkg == "com.brasavel.connect":
            continue
        types = {}
        for (typ, name), (kind, _) in read_symbols(sym).items():
            kind2, value = app.get((typ, name), (kind, "{ }" if kind == "int[]" else "0"))
            types.setdefault(typ, []).append("    public static final %s %s = %s;\n" % (kind, name, value))
        path = os.path.join(gendir, *pkg.split("."))
        os.makedirs(path, exist_ok=True)
        with open(os.path.join(path, "R.java"), "w") as out:
            out.write("package %s;\npublic final class R {\n" % pkg)
            for typ in sorted(types):
                out.write("  public static final class %s {\n%s  }\n" % (typ, "".join(sorted(types[typ]))))
            out.write("}\n")


SUPPORT = [("android/support/annotation/", "androidx/annotation/"),
           ("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
           ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
           ("android/support/v4/view/", "androidx/core/view/"),
           ("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
           ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
           ("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
           ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout")]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify_class(data):
    count = int.from_bytes(data[8:10], "big")
    out, i, k = bytearray(data[:10]), 10, 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = int.from_bytes(data[i + 1:i + 3], "big")
            s = data[i + 3:i + 3 + n]
            for old, new in SUPPORT:
                s = s.replace(old.encode(), new.encode())
            out += bytes([1]) + len(s).to_bytes(2, "big") + s
            i += 3 + n
        else:
            out += data[i:i + 1 + SIZES[tag]]
            i += 1 + SIZES[tag]
        k += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])


def jetify(classdir):
    for dp, _, fn in os.walk(classdir):
        for f in fn:
            if f.endswith(".class"):
                path = os.path.join(dp, f)
                data = open(path, "rb").read()
                if b"android/support/" in data:
                    open(path, "wb").write(jetify_class(data))


if __name__ == "__main__":
    {"fix": lambda: fix(*sys.argv[2:4]), "rgen": lambda: rgen(*sys.argv[2:5]), "jetify": lambda: jetify(sys.argv[2])}[sys.argv[1]]()
