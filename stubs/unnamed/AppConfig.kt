// TEMPORARY until the DI graph lands (the real AppConfig comes with issue 10): only the type the editor is given
package unnamed
class AppConfig
