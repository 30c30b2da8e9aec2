// Stand-in for a stream parser (no served library has it under this name) that the first
// commit's merged AppLovin callbacks build.
package parsers

import parsing.Parser

class StreamParser : Parser()
