#!/usr/bin/env python3
"""swap-types.py A B APK [R.java ...]
Swaps the type ids A and B (hex, e.g. 01 04) of package 0x7f in APK (resources.arsc and every compiled XML)
and in the given R.java files. aapt v1 wants attr as type 0x01; this moves it afterwards."""
import sys, struct, zipfile, shutil, re, os
A, B = int(sys.argv[1], 16), int(sys.argv[2], 16)
def sid(v):
    if v >> 24 == 0x7f:
        t = (v >> 16) & 0xff
        if t == A: return (v & 0xff00ffff) | (B << 16)
        if t == B: return (v & 0xff00ffff) | (A << 16)
    return v
REF = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute
def value(b, o):  # Res_value at o: size u16, res0 u8, dataType u8, data u32
    if b[o + 3] in REF: struct.pack_into('<I', b, o + 4, sid(struct.unpack_from('<I', b, o + 4)[0]))
def u32(b, o): return struct.unpack_from('<I', b, o)[0]
def swap_pool_entries(b, o, i, j):  # string pool chunk at o: swap the offsets of strings i and j
    hs = struct.unpack_from('<H', b, o + 2)[0]
    p, q = o + hs + 4 * i, o + hs + 4 * j
    b[p:p + 4], b[q:q + 4] = b[q:q + 4], b[p:p + 4]
def arsc(b):
    o = struct.unpack_from('<H', b, 2)[0]; end = u32(b, 4)
    while o < end:
        typ, hs, size = struct.unpack_from('<HHI', b, o)
        if typ == 0x0200: package(b, o, hs, size)
        o += size
def package(b, po, phs, psize):
    if u32(b, po + 8) != 0x7f: return
    ts = u32(b, po + 8 + 4 + 256)  # typeStrings offset
    swap_pool_entries(b, po + ts, A - 1, B - 1)
    o = po + phs
    while o < po + psize:
        typ, hs, size = struct.unpack_from('<HHI', b, o)
        if typ == 0x0202:  # typeSpec
            b[o + 8] = {A: B, B: A}.get(b[o + 8], b[o + 8])
        elif typ == 0x0201:  # type
            b[o + 8] = {A: B, B: A}.get(b[o + 8], b[o + 8])
            n, start = u32(b, o + 12), u32(b, o + 16)
            for k in range(n):
                off = u32(b, o + hs + 4 * k)
                if off == 0xffffffff: continue
                e = o + start + off
                esize, flags = struct.unpack_from('<HH', b, e)
                if flags & 0x0001:  # complex: parent, count, maps
                    struct.pack_into('<I', b, e + 8, sid(u32(b, e + 8)))
                    cnt = u32(b, e + 12); m = e + esize
                    for _ in range(cnt):
                        struct.pack_into('<I', b, m, sid(u32(b, m))); value(b, m + 4); m += 12
                else:
                    value(b, e + esize)
        o += size
def xml(b):
    o = struct.unpack_from('<H', b, 2)[0]; end = u32(b, 4)
    while o < end:
        typ, hs, size = struct.unpack_from('<HHI', b, o)
        if typ == 0x0180:  # resource map
            for p in range(o + hs, o + size, 4): struct.pack_into('<I', b, p, sid(u32(b, p)))
        elif typ == 0x0102:  # start element: attrExt after the node header
            x = o + hs; start, asize, count = struct.unpack_from('<HHH', b, x + 8)
            for k in range(count): value(b, x + start + k * asize + 12)
        elif typ == 0x0104:  # CDATA
            value(b, o + hs + 4)
        o += size
apk = sys.argv[3]; tmp = apk + '.swap'
with zipfile.ZipFile(apk) as zi, zipfile.ZipFile(tmp, 'w') as zo:
    for info in zi.infolist():
        b = bytearray(zi.read(info))
        if info.filename == 'resources.arsc': arsc(b)
        elif info.filename.endswith('.xml') and b[:2] == b'\x03\x00': xml(b)
        zo.writestr(info, bytes(b))
os.replace(tmp, apk)
for r in sys.argv[4:]:
    s = open(r).read()
    s = re.sub(r'0x7f(%02x|%02x)([0-9a-f]{4})' % (A, B), lambda m: '0x7f%02x%s' % (B if int(m.group(1), 16) == A else A, m.group(2)), s)
    open(r, 'w').write(s)
